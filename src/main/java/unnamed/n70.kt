package unnamed

/** Hover start: the pointer entered the component. */
class n70 : jb0
