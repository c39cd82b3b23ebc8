package unnamed

/** Thrown where code resumes after a call that never returns (Kotlin's KotlinNothingValueException). */
class NothingValueException : RuntimeException()
