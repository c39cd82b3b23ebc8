// Stand-in for Compose foundation's BringIntoViewSpec: how far to scroll and with which animation.
package unnamed;

public interface BounceFunction {
    float computeBounce(float offset, float size, float containerSize);

    EasingCurve getCurve();
}
