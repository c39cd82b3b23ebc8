package unnamed

/** Hover end of the hover start a. */
class o70(@JvmField val a: n70) : jb0
