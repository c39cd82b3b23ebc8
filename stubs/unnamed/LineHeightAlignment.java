// Stand-in for Compose UI's LineHeightStyle.Alignment: where a line's text sits in its line height
// (0 top, 0.5 centre, 1 bottom).
package unnamed;

public final class LineHeightAlignment {
    public static final LineHeightAlignment CENTER = new LineHeightAlignment(0.5f);

    public final float topRatio;

    public LineHeightAlignment(float topRatio) {
        this.topRatio = topRatio;
    }
}
