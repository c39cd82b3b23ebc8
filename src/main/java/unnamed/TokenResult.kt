package unnamed

/** Dropbox's answer at the token endpoint. */
class TokenResult(
    /** The access token. */
    @JvmField val accessToken: String,
    /** A new refresh token, or null when the old one stays valid. */
    @JvmField val refreshToken: String?,
    /** Seconds until the access token expires. */
    @JvmField val expiresIn: Long,
)
