// Stand-in for Compose UI's LineHeightStyle: line alignment and which ends of the text to trim
// (Compose's Trim flags, 0 none).
package unnamed;

public final class LineHeightStyle {
    public final LineHeightAlignment alignment;
    public final int trim;

    public LineHeightStyle(LineHeightAlignment alignment, int trim) {
        this.alignment = alignment;
        this.trim = trim;
    }
}
