/*
 * Computes a bounce target for an offset and supplies a Bezier-eased curve.
 */
package unnamed;

public final class BounceEasing implements BounceFunction {
    public final TimedEasingCurve curve = Curves.createBezierSpec(125, 2, new BezierEasing(0.25F, 0.1F, 0.25F, 1.0F));

    @Override
    public final float computeBounce(float offset, float size, float containerSize) {
        // distance is abs(size) up to rounding and target is 30% of containerSize; with container
        // 100 and size 80, 100 - 30 < 80, so the result is offset - 20.
        float distance = Math.abs(size + offset - offset);
        float target = 0.3F * containerSize - 0.0F * distance;
        return offset - (distance <= containerSize && containerSize - target < distance ? containerSize - distance : target);
    }

    @Override
    public final EasingCurve getCurve() {
        return curve;
    }
}
