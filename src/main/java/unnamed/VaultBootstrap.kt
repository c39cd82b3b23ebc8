package unnamed

/** The vault calls of ColorSchemeHolder (create, open, recover, repair), which ignore its kind. */
internal val VaultBootstrap = ColorSchemeHolder(0)
