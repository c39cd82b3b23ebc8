// Stand-in for the magnifier-center lambda of Compose foundation's textFieldMagnifier (kind 17): the
// magnifier follows the dragged handle, and shows nothing (Offset.Unspecified) while no handle is
// dragged or the magnifier has no size yet.
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/**
 * The drag position is returned as it is, whereas Compose clamps it to the dragged line's text
 * bounds and centres it on that line.
 */
public final class MagnifierCenter implements Function0<Object> {
    public final CloneOptions manager;
    public final MutableState magnifierSize;
    public final byte kind;

    public MagnifierCenter(CloneOptions manager, MutableState magnifierSize, byte kind) {
        this.manager = manager;
        this.magnifierSize = magnifierSize;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        long size = ((PackedSize) magnifierSize.getValue()).packedValue;
        long position = manager.draggingHandlePosition;
        return new PackedOffset(size == 0L ? PackedOffset.UNSPECIFIED : position);
    }
}
