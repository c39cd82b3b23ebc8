package unnamed

/** Hover start: the pointer entered the component. */
class HoverEnterInteraction : Interaction
