package unnamed

/** Gate that frame requests wait at while it is closed: the lock guards isOpen and the waiting continuations in awaiters. */
class Latch {
    @JvmField var isOpen = true
    @JvmField val lock = Any()
    @JvmField var awaiters = ArrayList<Any?>()
}
