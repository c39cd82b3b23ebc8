// Stand-in for Compose animation's CubicBezierEasing: a curve from (0, 0) to (1, 1) through the
// control points (a, b) and (c, d).
package unnamed;

public final class BezierEasing {
    public final float a;
    public final float b;
    public final float c;
    public final float d;

    public BezierEasing(float a, float b, float c, float d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    /** Finds the curve parameter whose x is fraction by bisection and returns its y. */
    public float transform(float fraction) {
        if (fraction <= 0.0F || fraction >= 1.0F) {
            return fraction;
        }
        float lo = 0.0F;
        float hi = 1.0F;
        for (int i = 0; i < 32; i++) {
            float t = (lo + hi) / 2.0F;
            if (point(a, c, t) < fraction) {
                lo = t;
            } else {
                hi = t;
            }
        }
        return point(b, d, (lo + hi) / 2.0F);
    }

    private static float point(float p1, float p2, float t) {
        float u = 1.0F - t;
        return 3.0F * u * u * t * p1 + 3.0F * u * t * t * p2 + t * t * t;
    }
}
