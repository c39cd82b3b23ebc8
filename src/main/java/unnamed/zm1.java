package unnamed;

public abstract class zm1 {
    public static final TextStyleSpec a;

    static {
        LineHeightStyle style = new LineHeightStyle(LineHeightAlignment.CENTER, 0);
        a = TextStyleSpec.copy(TextStyleSpec.DEFAULT, 0L, 0L, null, null, 0L, 0L, style, 15204351);
    }
}
