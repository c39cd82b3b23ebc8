// Stand-in for androidx.activity's result contracts: kind 0 OpenDocumentTree (input: initial Uri or
// null, result: the picked tree Uri or null), kind 1 RequestPermission (input: the permission, result:
// whether it was granted).
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;

public final class ActivityResultContract {
    public final byte kind;

    public ActivityResultContract(byte kind) {
        this.kind = kind;
    }

    /** The intent that asks for a folder tree, starting at input when it is a Uri. */
    public final Intent createIntent(Object input) {
        // kind is ignored here and in parseResult: kind 1 also gets a folder-tree intent and a Uri
        // result, not RequestPermission's permission request and Boolean.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        if (input instanceof Uri uri && Build.VERSION.SDK_INT >= 26) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
        }
        return intent;
    }

    /** The picked folder, or null when nothing was picked. */
    public final Object parseResult(int resultCode, Intent intent) {
        return resultCode == android.app.Activity.RESULT_OK && intent != null ? intent.getData() : null;
    }
}
