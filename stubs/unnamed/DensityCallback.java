// Stand-in for the onSizeChanged lambda of Compose foundation's textFieldMagnifier (kind 1): stores
// the magnifier's size, given in dp, in pixels.
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DensityCallback implements Function1<Object, Unit> {
    public final Density density;
    public final MutableState magnifierSize;
    public final byte kind;

    public DensityCallback(Density density, MutableState magnifierSize, byte kind) {
        this.density = density;
        this.magnifierSize = magnifierSize;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object dpSize) {
        long size = ((PackedSize) dpSize).packedValue;
        magnifierSize.setValue(new PackedSize(PackedSize.of(Math.round(density.toPx(PackedSize.width(size))),
                Math.round(density.toPx(PackedSize.height(size))))));
        return Unit.INSTANCE;
    }
}
