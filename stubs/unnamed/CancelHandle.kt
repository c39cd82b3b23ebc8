// Stand-in for Compose UI's cancellable/resettable handles (gesture and animation handles).
package unnamed

interface CancelHandle {
    fun cancel()

    fun reset()
}
