package unnamed

/** Hover end of the hover start [enter]. */
class HoverExitInteraction(@JvmField val enter: HoverEnterInteraction) : Interaction
