/*
 * Exposes typography through a static composition local whose default comes from
 * DefaultValueFactory.typography. styleFor reads that value in the current composition and picks
 * one of its fifteen text styles for a token.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class TypographyKt {
    public static final ProvidableCompositionLocal localTypography;

    static {
        DefaultValueFactory typographyDefault = DefaultValueFactory.typography;
        // With a static local, providing a new value recomposes the whole content below the
        // provider rather than tracking single readers.
        localTypography = CompositionLocalKt.staticCompositionLocalOf(typographyDefault);
    }

    /**
     * Maps a token by ordinal, so the order of the token constants must match these cases.
     * Reordering them silently changes the style returned. An unmatched ordinal calls noMatch, and
     * null is returned if that call returns.
     */
    public static final TextStyleSpec styleFor(TypeToken token, Composer composer) {
        // consume returns the nearest provided value, or the default when none is provided; the
        // cast fails if something other than a TypographySet was provided.
        TypographySet typography = (TypographySet) composer.consume(localTypography);
        // For example, a token with ordinal 7 returns headlineMedium, while ordinal 15 or higher
        // reaches the default branch.
        switch (token.ordinal()) {
            case 0:
                return typography.bodyLarge;
            case 1:
                return typography.bodyMedium;
            case 2:
                return typography.bodySmall;
            case 3:
                return typography.displayLarge;
            case 4:
                return typography.displayMedium;
            case 5:
                return typography.displaySmall;
            case 6:
                return typography.headlineLarge;
            case 7:
                return typography.headlineMedium;
            case 8:
                return typography.headlineSmall;
            case 9:
                return typography.labelLarge;
            case 10:
                return typography.labelMedium;
            case 11:
                return typography.labelSmall;
            case 12:
                return typography.titleLarge;
            case 13:
                return typography.titleMedium;
            case 14:
                return typography.titleSmall;
            default:
                Failures.noMatch();
                return null;
        }
    }
}
