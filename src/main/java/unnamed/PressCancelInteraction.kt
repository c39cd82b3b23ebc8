package unnamed

/** Press cancel of the press [press]. */
class PressCancelInteraction(@JvmField val press: PressInteraction) : Interaction
