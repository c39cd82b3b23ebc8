package unnamed

/** Press release of the press a. */
class ty0(@JvmField val a: sy0) : jb0
