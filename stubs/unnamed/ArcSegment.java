// Stand-in for Compose animation's ArcSpline.Arc: one quarter-ellipse arc from (x1, y1) at time1
// to (x2, y2) at time2. Mode 1 starts vertical, 2 horizontal, 3 is a straight line, 4 and 5 arc
// above or below.
package unnamed;

public final class ArcSegment {
    public final int mode;
    public final float time1;
    public final float time2;
    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;
    /** A straight segment: mode 3, or no change along one axis. */
    public final boolean isLinear;

    public ArcSegment(int mode, float time1, float time2, float x1, float y1, float x2, float y2) {
        this.mode = mode;
        this.time1 = time1;
        this.time2 = time2;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.isLinear = mode == 3 || x1 == x2 || y1 == y2;
    }
}
