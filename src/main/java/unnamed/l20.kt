package unnamed

/** Focus start: the component gained focus. */
class l20 : jb0
