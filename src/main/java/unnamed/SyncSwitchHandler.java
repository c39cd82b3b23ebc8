/*
 * Turns a switch toggle into one call of updateAutoSync with the full settings. The new checked
 * value replaces the setting its switch stands for, and the other two come from the current
 * Compose states. The same class serves both switches, told apart by kind, so only the constructor
 * chosen decides which setting the toggle changes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Check handler of the two switches of the auto-sync settings. The constructor picks the switch:
 * kind 0 is the auto-sync switch, kind 1 the "Wi-Fi only (unmetered)" switch. Both save all three
 * settings and reschedule the periodic work through updateAutoSync.
 */
public final class SyncSwitchHandler implements Function1<Boolean, Unit> {
    public final byte kind;
    public final MutableState syncInterval;
    public final MutableState wifiOnly;
    public final SharedPreferences preferences;
    public final Context context;
    public final ManagedActivityResultLauncher permissionLauncher;
    public final MutableState autoSyncEnabled;
    public final MutableState notificationsAllowed;

    /** The auto-sync switch. */
    public SyncSwitchHandler(MutableState syncInterval, MutableState wifiOnly, SharedPreferences preferences,
            Context context, ManagedActivityResultLauncher permissionLauncher, MutableState autoSyncEnabled,
            MutableState notificationsAllowed) {
        // The overloads differ only in where wifiOnly sits in the parameter list; both forward to
        // the private constructor, which stores every state as given.
        this(syncInterval, wifiOnly, preferences, context, permissionLauncher, autoSyncEnabled, notificationsAllowed,
                (byte) 0);
    }

    /** The Wi-Fi only switch. */
    public SyncSwitchHandler(MutableState syncInterval, SharedPreferences preferences, Context context,
            ManagedActivityResultLauncher permissionLauncher, MutableState autoSyncEnabled, MutableState wifiOnly,
            MutableState notificationsAllowed) {
        this(syncInterval, wifiOnly, preferences, context, permissionLauncher, autoSyncEnabled, notificationsAllowed,
                (byte) 1);
    }

    private SyncSwitchHandler(MutableState syncInterval, MutableState wifiOnly, SharedPreferences preferences,
            Context context, ManagedActivityResultLauncher permissionLauncher, MutableState autoSyncEnabled,
            MutableState notificationsAllowed, byte kind) {
        this.kind = kind;
        this.syncInterval = syncInterval;
        this.wifiOnly = wifiOnly;
        this.preferences = preferences;
        this.context = context;
        this.permissionLauncher = permissionLauncher;
        this.autoSyncEnabled = autoSyncEnabled;
        this.notificationsAllowed = notificationsAllowed;
    }

    @Override
    public Unit invoke(Boolean checked) {
        // The states still hold the old values when the switch fires, so the toggled setting is
        // taken from checked rather than read back. Example: turning the Wi-Fi switch (kind 1) on
        // while auto-sync is off gives enabled false and unmeteredOnly true.
        boolean enabled = kind == 0 ? checked : (Boolean) autoSyncEnabled.getValue();
        boolean unmeteredOnly = kind == 1 ? checked : (Boolean) wifiOnly.getValue();
        // The interval is passed as a long taken from whatever Number syncInterval holds. The
        // states must hold a Boolean and a Number, since the casts and unboxing throw otherwise.
        AppHelpersKt.updateAutoSync(preferences, context, permissionLauncher, autoSyncEnabled, syncInterval, wifiOnly,
                notificationsAllowed, enabled, ((Number) syncInterval.getValue()).longValue(), unmeteredOnly);
        return Unit.INSTANCE;
    }
}
