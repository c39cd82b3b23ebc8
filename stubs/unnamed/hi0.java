// Stand-in for Compose UI's LineHeightStyle: line alignment and which ends of the text to trim
// (Compose's Trim flags, 0 none).
package unnamed;

public final class hi0 {
    public final gi0 alignment;
    public final int trim;

    public hi0(gi0 alignment, int trim) {
        this.alignment = alignment;
        this.trim = trim;
    }
}
