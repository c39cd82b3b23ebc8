// Stand-in for Compose foundation's scrollable fling entry (compiled form): flings a scrolling
// logic with the velocity a drag ended with.
package androidx.compose.foundation.gestures;

import kotlin.coroutines.Continuation;
import unnamed.AnimationOwner;
import unnamed.OffsetAnimationCoroutine;
import unnamed.OffsetHolder;

public final class ScrollableKt {
    private ScrollableKt() {
    }

    /** Runs one fling of owner from velocity inside its scroll; the holder keeps what is left. */
    public static Object fling(AnimationOwner owner, long velocity, Continuation<Object> completion) {
        return owner.scroll(new OffsetAnimationCoroutine(owner, new OffsetHolder(velocity), velocity, null), completion);
    }
}
