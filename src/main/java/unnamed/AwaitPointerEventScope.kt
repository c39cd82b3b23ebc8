package unnamed

/** Receives the pointer events of a gesture (Compose's AwaitPointerEventScope). */
interface AwaitPointerEventScope {
    /** Waits for the next pointer event (a PointerEvent) in the given pass. */
    suspend fun awaitPointerEvent(pass: PointerEventPass): Any?
}
