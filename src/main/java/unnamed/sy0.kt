package unnamed

/** Press start: the component was pressed. */
class sy0 : jb0
