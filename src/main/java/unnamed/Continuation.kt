package unnamed

/** The continuation that compiled-form code passes around, written without type arguments. */
typealias Continuation = kotlin.coroutines.Continuation<Any?>
