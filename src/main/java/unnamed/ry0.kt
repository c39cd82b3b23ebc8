package unnamed

/** Press cancel of the press a. */
class ry0(@JvmField val a: sy0) : jb0
