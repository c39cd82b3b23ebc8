package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The content of a selection handle's popup: the handle icon, at least as large as the touch
 * target when one is given, shown while the handle has a position.
 */
public final class HandleContent implements Function2<Composer, Integer, Unit> {
    public final ViewConfiguration viewConfiguration;
    public final long touchTargetSize;
    public final boolean isLeft;
    public final Modifier modifier;
    public final OffsetProvider positionProvider;

    public HandleContent(ViewConfiguration viewConfiguration, long touchTargetSize, boolean isLeft, Modifier modifier, OffsetProvider positionProvider) {
        this.viewConfiguration = viewConfiguration;
        this.touchTargetSize = touchTargetSize;
        this.isLeft = isLeft;
        this.modifier = modifier;
        this.positionProvider = positionProvider;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        Modifier iconModifier = modifier;
        // 0x7FC000007FC00000 is the unspecified size.
        if (touchTargetSize != 0x7FC000007FC00000L) {
            iconModifier = androidx.compose.foundation.layout.SizeKt.size(modifier, PackedSize.width(touchTargetSize),
                    PackedSize.height(touchTargetSize));
        }
        AppHelpersKt.HandleIcon(iconModifier, () -> positionProvider.provide() != PackedOffset.UNSPECIFIED, isLeft, composer, 0);
        return Unit.INSTANCE;
    }
}
