/*
 * Builds an AccessStatus from whether DropboxSyncManager's session holds a stored token. It calls
 * attach with the given context only while the manager's appContext is still null, and this
 * happens before the session is read.
 */
package unnamed;

import android.content.Context;

/** Reads whether Dropbox access is ready: a Dropbox sign-in is stored on this device. */
public final class AccessStatusReader {
    private AccessStatusReader() {
    }

    public static AccessStatus read(Context context) {
        if (DropboxSyncManager.appContext == null) {
            DropboxSyncManager.INSTANCE.attach(context);
        }
        return new AccessStatus(DropboxSyncManager.INSTANCE.getSession().hasStoredToken());
    }
}
