package unnamed;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The semantics of a selection handle: which handle it is, where it points and whether it shows. */
public final class z7 implements Function1<Object, Unit> {
    public final mr0 positionProvider;
    public final boolean isStartHandle;
    public final boolean isLeft;

    public z7(mr0 positionProvider, boolean isStartHandle, boolean isLeft) {
        this.positionProvider = positionProvider;
        this.isStartHandle = isStartHandle;
        this.isLeft = isLeft;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Unit invoke(Object properties) {
        long position = positionProvider.a();
        Map<Object, Object> semantics = (Map<Object, Object>) properties;
        semantics.put("SelectionHandleInfo.handle", isStartHandle ? "SelectionStart" : "SelectionEnd");
        semantics.put("SelectionHandleInfo.position", position);
        semantics.put("SelectionHandleInfo.anchor", isLeft ? "Left" : "Right");
        semantics.put("SelectionHandleInfo.visible", position != 0x7FC000007FC00000L);
        return Unit.INSTANCE;
    }
}
