package unnamed

/** Press release of the press [press]. */
class PressReleaseInteraction(@JvmField val press: PressInteraction) : Interaction
