package unnamed

/** The kind of interaction that a filtered interaction flow passes on. */
interface ForwardedInteraction : Interaction
