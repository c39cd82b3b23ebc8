package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;

/** kotlinx's delay in its compiled form, for state machines that pass their own continuation. */
public final class Delays {
    private Delays() {
    }

    public static Object delay(long millis, Continuation<? super Unit> completion) {
        return DelayKt.delay(millis, completion);
    }
}
