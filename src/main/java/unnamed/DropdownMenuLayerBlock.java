package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DropdownMenuLayerBlock extends Lambda implements Function1 {
    public final boolean e;
    public final ip0 f;
    public final MutableState g;
    public final sl1 h;
    public final sl1 i;

    public DropdownMenuLayerBlock(boolean z, ip0 ip, MutableState hp, sl1 sl, sl1 sl2) {
        super(1);
        e = z;
        f = ip;
        g = hp;
        h = sl;
        i = sl2;
    }

    @Override
    public final Object invoke(Object o) {
        // When e is true, the values follow the target flag: 1.0 or 0.8 for both layer.e and
        // layer.f, and 1 or 0 for alpha. Otherwise they come from animations h and i.
        e31 layer = (e31) o;
        MutableState target = this.f.c;
        float value = 0.8F;
        sl1 anim = this.h;
        float alpha = 1.0F;
        boolean fixedMode = this.e;
        layer.e(!fixedMode ? ((Number) anim.k.getValue()).floatValue() : ((Boolean) target.getValue()).booleanValue() ? 1.0F : 0.8F);
        if (!fixedMode) {
            value = ((Number) anim.k.getValue()).floatValue();
        } else if ((Boolean) target.getValue()) {
            value = 1.0F;
        }
        layer.f(value);
        if (!fixedMode) {
            alpha = ((Number) i.k.getValue()).floatValue();
        } else if (!(Boolean) target.getValue()) {
            alpha = 0.0F;
        }
        layer.c(alpha);
        layer.k(((nl1) g.getValue()).a);
        return Unit.INSTANCE;
    }
}
