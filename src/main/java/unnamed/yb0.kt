package unnamed

/** Gate that frame requests wait at while it is closed: a is open, b the lock, c the waiting continuations. */
class yb0 {
    @JvmField var a = true
    @JvmField val b = Any()
    @JvmField var c: Any = ArrayList<Any?>()
}
