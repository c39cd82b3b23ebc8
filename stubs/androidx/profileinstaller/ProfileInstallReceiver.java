// Stand-in for androidx.profileinstaller's ProfileInstallReceiver. A JVM host has no ART
// profile to install, so every request reports RESULT_UNSUPPORTED_ART_VERSION (3).
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ProfileInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent and its action are ignored, whereas the library's receiver picks its work by
        // the intent's action.
        setResultCode(3);
    }
}
