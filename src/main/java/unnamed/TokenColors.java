/*
 * A fixed switch from token number to packed colour. The result depends only on the token, so the
 * same token always gives the same colour, and unknown tokens quietly yield
 * ColorValue.UNSPECIFIED.
 */
package unnamed;

import androidx.compose.runtime.Composer;

/**
 * Colours by Material 3 colour token (Compose's ColorSchemeKeyTokens), from the baseline light
 * scheme, packed like ScreenScaffold.Color: 18 onSurface, 19 onSurfaceVariant, 31 secondary, 38 surface container
 * high; other tokens are unspecified (16).
 */
public final class TokenColors {
    private TokenColors() {
    }

    public static long fromToken(int token, Composer composer) {
        return switch (token) {
            case 18 -> ScreenScaffold.Color(0xFF1D1B20L);
            case 19 -> ScreenScaffold.Color(0xFF49454FL);
            case 31 -> ScreenScaffold.Color(0xFF625B71L);
            case 38 -> ScreenScaffold.Color(0xFFECE6F0L);
            default -> ColorValue.UNSPECIFIED;
        };
    }
}
