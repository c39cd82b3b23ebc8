package unnamed;

public abstract class TypographyDefaults {
    public static final TextStyleSpec a;

    static {
        hi0 style = new hi0(gi0.a, 0);
        a = TextStyleSpec.copy(TextStyleSpec.DEFAULT, 0L, 0L, null, null, 0L, 0L, style, 15204351);
    }
}
