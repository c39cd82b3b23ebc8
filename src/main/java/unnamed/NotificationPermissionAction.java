package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 1: the "Enable sync status notifications" button, which asks for the POST_NOTIFICATIONS
 * permission through the permission launcher.
 */
public final class NotificationPermissionAction implements Function0<Unit> {
    public final ManagedActivityResultLauncher permissionLauncher;
    public final byte kind;

    public NotificationPermissionAction(ManagedActivityResultLauncher permissionLauncher, byte kind) {
        this.permissionLauncher = permissionLauncher;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
        return Unit.INSTANCE;
    }
}
