package unnamed

/** Receives the pointer events of a gesture (Compose's AwaitPointerEventScope). */
interface cf1 {
    /** Waits for the next pointer event (a px0) in the given pass. */
    suspend fun c(pass: qx0): Any?
}
