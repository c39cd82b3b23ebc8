// Stand-in for Compose UI's AndroidComposeView host: runs a composition of the stand-in renderer in a
// FrameLayout, with a Recomposer on a frame clock and snapshot apply notifications on the main looper.
package androidx.compose.ui.platform;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.compose.runtime.BroadcastFrameClock;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composition;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.CompositionKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.snapshots.Snapshot;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ComposeHost {
    private static boolean observing;
    private static final AtomicBoolean applyScheduled = new AtomicBoolean();

    private ComposeHost() {
    }

    /** Composes content into root; parent null starts a Recomposer of its own. */
    public static Composition compose(FrameLayout root, CompositionContext parent,
            Function2<? super Composer, ? super Integer, Unit> content) {
        Handler main = new Handler(Looper.getMainLooper());
        observeSnapshotWrites(main);
        if (parent == null) {
            BroadcastFrameClock[] clock = new BroadcastFrameClock[1];
            // Frames are posted to the main looper at once and stamped with System.nanoTime, not
            // timed to display vsync as Compose's Choreographer-backed frame clock is.
            clock[0] = new BroadcastFrameClock(() -> {
                main.post(() -> clock[0].sendFrame(System.nanoTime()));
                return Unit.INSTANCE;
            });
            Recomposer recomposer = new Recomposer(clock[0].plus(Dispatchers.getMain()));
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(clock[0].plus(Dispatchers.getMain())), clock[0],
                    CoroutineStart.UNDISPATCHED, (scope, continuation) -> recomposer.runRecomposeAndApplyChanges(continuation));
            parent = recomposer;
        }
        Context context = root.getContext();
        Composition composition = CompositionKt.Composition(new ViewApplier(new ViewNode(root), context), parent);
        Function2<Composer, Integer, Unit> withLocals = (composer, changed) -> {
            CompositionLocalKt.CompositionLocalProvider(
                    AndroidCompositionLocals_androidKt.getLocalContext().provides(context), content, composer, 0);
            return Unit.INSTANCE;
        };
        composition.setContent(withLocals);
        return composition;
    }

    private static void observeSnapshotWrites(Handler main) {
        if (observing) {
            return;
        }
        observing = true;
        Snapshot.Companion.registerGlobalWriteObserver(state -> {
            // Writes may come from any thread; one apply pass is posted at a time.
            if (applyScheduled.compareAndSet(false, true)) {
                main.post(() -> {
                    applyScheduled.set(false);
                    Snapshot.Companion.sendApplyNotifications();
                });
            }
            return Unit.INSTANCE;
        });
    }
}
