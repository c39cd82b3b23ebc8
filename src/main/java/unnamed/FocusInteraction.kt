package unnamed

/** Focus start: the component gained focus. */
class FocusInteraction : Interaction
