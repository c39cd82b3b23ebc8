// Stand-in for Material 3's Typography: the fifteen type-scale styles, by default Material 3's
// type scale (sizes, line heights and letter spacing in sp).
package unnamed;

/**
 * Unlike Material 3's Typography, no style can be passed in: every instance holds this default
 * scale.
 */
public final class TypographySet {
    public final TextStyleSpec displayLarge = new TextStyleSpec(57f, 64f, FontWeightRef.NORMAL, -0.25f);
    public final TextStyleSpec displayMedium = new TextStyleSpec(45f, 52f, FontWeightRef.NORMAL, 0f);
    public final TextStyleSpec displaySmall = new TextStyleSpec(36f, 44f, FontWeightRef.NORMAL, 0f);
    public final TextStyleSpec headlineLarge = new TextStyleSpec(32f, 40f, FontWeightRef.NORMAL, 0f);
    public final TextStyleSpec headlineMedium = new TextStyleSpec(28f, 36f, FontWeightRef.NORMAL, 0f);
    public final TextStyleSpec headlineSmall = new TextStyleSpec(24f, 32f, FontWeightRef.NORMAL, 0f);
    public final TextStyleSpec titleLarge = new TextStyleSpec(22f, 28f, FontWeightRef.NORMAL, 0f);
    public final TextStyleSpec titleMedium = new TextStyleSpec(16f, 24f, FontWeightRef.MEDIUM, 0.15f);
    public final TextStyleSpec titleSmall = new TextStyleSpec(14f, 20f, FontWeightRef.MEDIUM, 0.1f);
    public final TextStyleSpec bodyLarge = new TextStyleSpec(16f, 24f, FontWeightRef.NORMAL, 0.5f);
    public final TextStyleSpec bodyMedium = new TextStyleSpec(14f, 20f, FontWeightRef.NORMAL, 0.25f);
    public final TextStyleSpec bodySmall = new TextStyleSpec(12f, 16f, FontWeightRef.NORMAL, 0.4f);
    public final TextStyleSpec labelLarge = new TextStyleSpec(14f, 20f, FontWeightRef.MEDIUM, 0.1f);
    public final TextStyleSpec labelMedium = new TextStyleSpec(12f, 16f, FontWeightRef.MEDIUM, 0.5f);
    public final TextStyleSpec labelSmall = new TextStyleSpec(11f, 16f, FontWeightRef.MEDIUM, 0.5f);
}
