/*
 * Owns the overscroll glow effects for four edges, one pull and one release EdgeEffect per side.
 * createEffect builds each one with a shared color and the last packed size. Each pull getter
 * caches its effect in its field on first use, so later draws reuse it. Release fields stay null
 * until a caller fills them. The static checks accept null, so callers can test effects that were
 * never made.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.EdgeEffect;

public final class EdgeEffectSet{
	public final Context context;
    public final int color;
    public EdgeEffect leftPull, rightPull, topPull, bottomPull;
    public EdgeEffect leftRelease, rightRelease, topRelease, bottomRelease;

    // width in the high 32 bits, height in the low 32 bits
    public long size;

	public EdgeEffectSet (Context context, int color) {
        this.context = context;
        this.color = color;
        this.size = 0L;
    }

	public static boolean isActive(EdgeEffect edgeEffect)
	{
        return edgeEffect != null && !edgeEffect.isFinished();
    }

	public static boolean hasPull(EdgeEffect edgeEffect)
	{
        // Pull distance exists only from API 31, so below that this returns false for every
        // effect.
        return edgeEffect != null &&
            ((Build.VERSION.SDK_INT >= 31 ? EdgeEffectApi.INSTANCE.getDistance(edgeEffect) : 0.0F) != 0.0F);
    }

	public final EdgeEffect createEffect() {
		EdgeEffect effect;
        if (Build.VERSION.SDK_INT >= 31) {
            effect = EdgeEffectApi.INSTANCE.create(context, null);
        } else {
            effect = new LegacyEdgeEffect(context);
        }
	    effect.setColor(color);
	    // Zero is the value the constructor sets, and while it holds, new effects keep their
	    // default size. For example, width 1080 and height 1920 pack as (1080L << 32) | 1920 and
	    // unpack to setSize(1080, 1920).
	    if (!PackedSizes.areEqual(size, 0L)) {
        long size = this.size;
        effect.setSize((int) (size >> 32), (int) (size & 0xffffffffL));
    }
	    return effect;
    }

	public final EdgeEffect getRightPull() {
        EdgeEffect effect = rightPull;
        if (effect == null) {
            effect = createEffect();
            rightPull = effect;
        }
        return effect;
    }

	public final EdgeEffect getTopPull() {
        EdgeEffect effect = topPull;
        if (effect == null) {
            effect = createEffect();
            topPull = effect;
        }
        return effect;
    }

	public final EdgeEffect getBottomPull() {
        EdgeEffect effect = bottomPull;
        if (effect == null) {
            effect = createEffect();
            bottomPull = effect;
        }
        return effect;
    }

	public final EdgeEffect getLeftPull() {
        EdgeEffect effect = leftPull;
        if (effect == null) {
            effect = createEffect();
            leftPull = effect;
        }
        return effect;
    }}
