package unnamed

/** Press start: the component was pressed. */
class PressInteraction : Interaction
