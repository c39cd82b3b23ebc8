package unnamed

/** A user interaction with a component (press, hover, focus and their ends). */
interface Interaction
