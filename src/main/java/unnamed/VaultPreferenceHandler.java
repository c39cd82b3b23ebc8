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

/**
 * Mode 0 builds an authorized POST request from a token. Mode 1 stores a picked folder URI. Any
 * other mode stores the encryption toggle.
 */
public final class VaultPreferenceHandler implements Function1<Object, Object> {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte mode;

    public VaultPreferenceHandler(Object a, Object b, Object c, byte i) {
        this.mode = i;
        this.first = a;
        this.second = b;
        this.third = c;
    }

    @Override
    public final Object invoke(Object p) {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        Object c = this.third;
        Object b2 = this.second;
        Object a = this.first;
        switch (b) {
            case 0:
                String str = (String) a;
                String claims = (String) b2;
                MediaType requestBody = (MediaType) c;
                String token = (String) p;
                Request.Builder b3 = new Request.Builder();
                b3.url(str);
                b3.header("Authorization", "Bearer ".concat(token));
                Charset charset = Charsets.UTF_8;
                MediaType parsedType = null;
                // With no charset in the media type, the body is encoded as UTF-8 and ";
                // charset=utf-8" is appended. If that string fails to parse, the body's media type
                // becomes null.
                Charset charsetFromMediaType = requestBody.charset(null);
                if (charsetFromMediaType == null) {
                    String str3 = requestBody + "; charset=utf-8";
                    try {
                        MediaType parsed = MediaType.get(str3);
                        parsedType = parsed;
                    } catch (IllegalArgumentException unused) {
                    }
                    requestBody = parsedType;
                } else {
                    charset = charsetFromMediaType;
                }
                byte[] bytes = claims.getBytes(charset);
                int length = bytes.length;
                int length2 = bytes.length;
                // Offset 0 and count equal to the array length, so this check passes for any
                // array.
                okhttp3.internal._UtilCommonKt.checkOffsetAndCount(length2, 0L, length);
                b3.method("POST", RequestBody.create(bytes, requestBody, 0, length));
                return b3.build();
            case 1:
                Context context = (Context) a;
                android.content.SharedPreferences prefs = (android.content.SharedPreferences) b2;
                MutableState vaultUri = (MutableState) c;
                android.net.Uri uri = (Uri) p;
                // A null uri changes nothing.
                if (uri != null) {
                    try {
                        // Flag 3 is read plus write. The new grant is taken before the old one is
                        // released, so a refusal leaves the current folder and its access as they
                        // were.
                        context.getContentResolver().takePersistableUriPermission(uri, 3);
                    } catch (SecurityException unused3) {
                        DropboxSyncManager.INSTANCE.setStatus(
                                "This folder's provider does not allow lasting access. Choose another folder.");
                        return unit;
                    }
                    android.net.Uri previous = (Uri) vaultUri.getValue();
                    if (previous != null && !previous.equals(uri)) {
                        try {
                            // Released only when the folder actually changed; a failed release is
                            // ignored.
                            context.getContentResolver().releasePersistableUriPermission(previous, 3);
                        } catch (Throwable unused2) {
                        }
                    }
                    // The URI is persisted before the in-memory state is updated.
                    prefs.edit().putString("vault_uri", uri.toString()).apply();
                    vaultUri.setValue(uri);
                    // A pending bulk delete is not carried over to the new setting, and the user
                    // is told so.
                    if (DropboxSyncManager.uiState.getValue().pendingDeletion != null) {
                        DropboxSyncManager.INSTANCE.showBulkDeleteNotApplied();
                    }
                }
                return unit;
            default:
                android.content.SharedPreferences prefs2 = (android.content.SharedPreferences) a;
                MutableState encryptToggle = (MutableState) b2;
                MutableState encryptBlocked = (MutableState) c;
                Boolean enabled = (Boolean) p;
                boolean checked = enabled.booleanValue();
                // The UI state is updated first, then the preference is persisted.
                encryptToggle.setValue(enabled);
                prefs2.edit().putBoolean("encrypted", checked).apply();
                if (((SyncUiState) encryptBlocked.getValue()).pendingDeletion != null) {
                    DropboxSyncManager.INSTANCE.showBulkDeleteNotApplied();
                }
                return unit;
        }
    }
}
