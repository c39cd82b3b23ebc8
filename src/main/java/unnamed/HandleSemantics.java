package unnamed;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The semantics of a selection handle: which handle it is, where it points and whether it shows. */
public final class HandleSemantics implements Function1<Object, Unit> {
    public final OffsetProvider positionProvider;
    public final boolean isStartHandle;
    public final boolean isLeft;

    public HandleSemantics(OffsetProvider positionProvider, boolean isStartHandle, boolean isLeft) {
        this.positionProvider = positionProvider;
        this.isStartHandle = isStartHandle;
        this.isLeft = isLeft;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Unit invoke(Object properties) {
        long position = positionProvider.provide();
        Map<Object, Object> semantics = (Map<Object, Object>) properties;
        semantics.put("SelectionHandleInfo.handle", isStartHandle ? "SelectionStart" : "SelectionEnd");
        semantics.put("SelectionHandleInfo.position", position);
        semantics.put("SelectionHandleInfo.anchor", isLeft ? "Left" : "Right");
        semantics.put("SelectionHandleInfo.visible", position != PackedOffset.UNSPECIFIED);
        return Unit.INSTANCE;
    }
}
