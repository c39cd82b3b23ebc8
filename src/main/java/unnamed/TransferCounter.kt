/*
 * Volatile fields let other threads read the latest counts without locking.
 */
package unnamed

/** How many of the planned transfers of a sync are done. */
class TransferCounter {
    @Volatile @JvmField var done = 0
    @Volatile @JvmField var total = 0
}
