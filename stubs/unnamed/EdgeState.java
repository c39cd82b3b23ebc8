// Stand-in for the state side of Compose foundation's AndroidEdgeEffectOverscrollEffect: the
// container size, the pointer position and the signal that asks for a redraw.
package unnamed;

import android.widget.EdgeEffect;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.Unit;

public final class EdgeState {
    public final EdgeEffectSet edgeEffects;
    public final MutableState<Unit> redrawSignal =
            SnapshotStateKt.mutableStateOf(Unit.INSTANCE, SnapshotStateKt.neverEqualPolicy());
    /** Packed Size of the container; 0 until the first draw. */
    public long containerSize;
    /** Packed Offset of the pointer, or Offset.Unspecified when no pointer is down. */
    public long pointerPosition = PackedOffset.UNSPECIFIED;

    public EdgeState(EdgeEffectSet edgeEffects) {
        this.edgeEffects = edgeEffects;
    }

    /** A new size goes to every edge effect, rounded to whole pixels. */
    public void updateSize(long size) {
        if (size == containerSize) {
            return;
        }
        containerSize = size;
        int width = Math.round(PackedSize.width(size));
        int height = Math.round(PackedSize.height(size));
        edgeEffects.size = ((long) width << 32) | (height & 0xFFFFFFFFL);
        EdgeEffect[] effects = {
            edgeEffects.leftPull, edgeEffects.rightPull, edgeEffects.topPull, edgeEffects.bottomPull,
            edgeEffects.leftRelease, edgeEffects.rightRelease, edgeEffects.topRelease, edgeEffects.bottomRelease
        };
        for (EdgeEffect effect : effects) {
            if (effect != null) {
                effect.setSize(width, height);
            }
        }
    }

    /**
     * The pointer position as a fraction of the container size, packed as an Offset; the center
     * (0.5, 0.5) when no pointer is down.
     */
    public long displacement() {
        float width = PackedSize.width(containerSize);
        float height = PackedSize.height(containerSize);
        boolean noPointer = pointerPosition == PackedOffset.UNSPECIFIED;
        float x = noPointer ? width / 2.0F : PackedOffset.x(pointerPosition);
        float y = noPointer ? height / 2.0F : PackedOffset.y(pointerPosition);
        return PackedOffset.of(x / width, y / height);
    }

    public void invalidate() {
        redrawSignal.setValue(Unit.INSTANCE);
    }
}
