// Stand-in for WorkManager's Constraints. Network types: 1 none, 2 connected, 3 unmetered.
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Set;

public final class WorkConstraints {
    /** JobScheduler's stop reason for a connectivity constraint no longer met. */
    public static final int STOP_REASON_CONSTRAINT_CONNECTIVITY = 7;

    public final NetworkRequestHolder networkRequest;
    public final int networkType;
    public final boolean requiresCharging;
    public final boolean requiresDeviceIdle;
    public final boolean requiresBatteryNotLow;
    public final boolean requiresStorageNotLow;
    public final long contentTriggerUpdateDelayMillis;
    public final long contentTriggerMaxDelayMillis;
    public final Set contentUriTriggers;

    public WorkConstraints(NetworkRequestHolder networkRequest, int networkType, boolean requiresCharging,
            boolean requiresDeviceIdle, boolean requiresBatteryNotLow, boolean requiresStorageNotLow,
            long contentTriggerUpdateDelayMillis, long contentTriggerMaxDelayMillis, Set contentUriTriggers) {
        this.networkRequest = networkRequest;
        this.networkType = networkType;
        this.requiresCharging = requiresCharging;
        this.requiresDeviceIdle = requiresDeviceIdle;
        this.requiresBatteryNotLow = requiresBatteryNotLow;
        this.requiresStorageNotLow = requiresStorageNotLow;
        this.contentTriggerUpdateDelayMillis = contentTriggerUpdateDelayMillis;
        this.contentTriggerMaxDelayMillis = contentTriggerMaxDelayMillis;
        this.contentUriTriggers = contentUriTriggers;
    }

    /** The network constraint checked against the active network now. */
    public ConstraintResult evaluate(Context context) {
        // Only the network type is checked: charging, idle, battery, storage and content-URI
        // constraints are never evaluated, unlike WorkManager, which holds work until all of them
        // are met.
        if (networkType <= 1) {
            return ConstraintResult.MET;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = connectivity.getActiveNetworkInfo();
        boolean connected = active != null && active.isConnected();
        if (!connected || (networkType == 3 && connectivity.isActiveNetworkMetered())) {
            return new ConstraintsNotMet(STOP_REASON_CONSTRAINT_CONNECTIVITY);
        }
        return ConstraintResult.MET;
    }
}
