/*
 * One-argument callback in which the mode picks one of three jobs, and the three constructor
 * objects mean something different for each job. Mode 0 builds an authorized POST request from a
 * URL, a body and a media type, given the token. Mode 1 saves a newly picked folder with lasting
 * access, and the default mode saves the encryption toggle. Both saving modes persist to the given
 * preferences, update the shared Compose state, and then trigger the sync manager's bulk-delete
 * notice if a deletion is pending.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.nio.charset.Charset;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class VaultPreferenceHandler implements Function1<Object, Object> {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte mode;

    public VaultPreferenceHandler(Object first, Object second, Object third, byte mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object input) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                String url = (String) first;
                String body = (String) second;
                MediaType contentType = (MediaType) third;
                String token = (String) input;
                Request.Builder builder = new Request.Builder();
                builder.url(url);
                // The input is the access token, placed after "Bearer ".
                builder.header("Authorization", "Bearer ".concat(token));
                Charset charset = Charsets.UTF_8;
                MediaType parsedType = null;
                Charset charsetFromMediaType = contentType.charset(null);
                // A media type without a charset gets "; charset=utf-8" appended, and the body is
                // encoded as UTF-8. A declared charset is used to encode the body, and the type is
                // kept. If the appended form fails to parse, the body gets a null content type.
                if (charsetFromMediaType == null) {
                    try {
                        parsedType = MediaType.get(contentType + "; charset=utf-8");
                    } catch (IllegalArgumentException ignored) {
                    }
                    contentType = parsedType;
                } else {
                    charset = charsetFromMediaType;
                }
                byte[] bytes = body.getBytes(charset);
                int length = bytes.length;
                // Bounds check over the whole array, with offset 0 and count equal to its length.
                okhttp3.internal._UtilCommonKt.checkOffsetAndCount(length, 0L, length);
                builder.method("POST", RequestBody.create(bytes, contentType, 0, length));
                return builder.build();
            case 1:
                Context context = (Context) first;
                android.content.SharedPreferences prefs = (android.content.SharedPreferences) second;
                MutableState vaultUri = (MutableState) third;
                // Null input, meaning no folder was chosen, leaves everything unchanged.
                android.net.Uri uri = (Uri) input;
                if (uri != null) {
                    try {
                        // Flag 3 requests both the read and write grants. If the provider refuses,
                        // nothing is saved and the status asks the user for another folder.
                        context.getContentResolver().takePersistableUriPermission(uri, 3);
                    } catch (SecurityException refused) {
                        DropboxSyncManager.INSTANCE.setStatus(
                                "This folder's provider does not allow lasting access. Choose another folder.");
                        return unit;
                    }
                    android.net.Uri previous = (Uri) vaultUri.getValue();
                    // The old grant is released only when a different folder was picked, so
                    // re-picking the same folder keeps its grant; any failure to release is
                    // ignored.
                    if (previous != null && !previous.equals(uri)) {
                        try {
                            context.getContentResolver().releasePersistableUriPermission(previous, 3);
                        } catch (Throwable ignored) {
                        }
                    }
                    prefs.edit().putString("vault_uri", uri.toString()).apply();
                    vaultUri.setValue(uri);
                    if (DropboxSyncManager.uiState.getValue().pendingDeletion != null) {
                        DropboxSyncManager.INSTANCE.showBulkDeleteNotApplied();
                    }
                }
                return unit;
            default:
                android.content.SharedPreferences preferences = (android.content.SharedPreferences) first;
                MutableState encryptToggle = (MutableState) second;
                MutableState uiState = (MutableState) third;
                Boolean enabled = (Boolean) input;
                boolean checked = enabled.booleanValue();
                // The state is updated first and the flag is then saved under "encrypted"; apply()
                // writes asynchronously.
                encryptToggle.setValue(enabled);
                preferences.edit().putBoolean("encrypted", checked).apply();
                if (((SyncUiState) uiState.getValue()).pendingDeletion != null) {
                    DropboxSyncManager.INSTANCE.showBulkDeleteNotApplied();
                }
                return unit;
        }
    }
}
