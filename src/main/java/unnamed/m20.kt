package unnamed

/** Focus end of the focus start a. */
class m20(@JvmField val a: l20) : jb0
