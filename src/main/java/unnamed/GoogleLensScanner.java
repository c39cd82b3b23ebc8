package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 1: the "Enable sync status notifications" button, which asks for the POST_NOTIFICATIONS
 * permission through the permission launcher.
 */
public final class GoogleLensScanner implements Function0<Unit> {
    public final ManagedActivityResultLauncher syncController;
    public final byte kind;

    public GoogleLensScanner(ManagedActivityResultLauncher syncController, byte kind) {
        this.syncController = syncController;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        syncController.launch("android.permission.POST_NOTIFICATIONS");
        return Unit.INSTANCE;
    }
}
