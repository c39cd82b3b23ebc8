package unnamed

/** Focus end of the focus start [focus]. */
class UnfocusInteraction(@JvmField val focus: FocusInteraction) : Interaction
