// Stand-in for Compose UI's LineHeightStyle.Alignment: where a line's text sits in its line height
// (0 top, 0.5 centre, 1 bottom).
package unnamed;

public final class gi0 {
    /** Center. */
    public static final gi0 a = new gi0(0.5f);

    public final float topRatio;

    public gi0(float topRatio) {
        this.topRatio = topRatio;
    }
}
