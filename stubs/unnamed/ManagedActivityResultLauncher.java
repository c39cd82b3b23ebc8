// Stand-in for androidx.activity's ManagedActivityResultLauncher: launch starts the contract's
// activity or permission request; MainActivity hands the answer back through ActivityResults.
package unnamed;

import android.app.Activity;

import androidx.activity.compose.ActivityResults;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Launch always sends the request to the system, whereas androidx.activity answers an already
 * granted permission at once through the contract's synchronous result.
 */
public final class ManagedActivityResultLauncher {
    private final Activity activity;
    private final ActivityResultContract contract;
    Function1<Object, Object> onResult;
    private int requestCode = -1;

    ManagedActivityResultLauncher(Activity activity, ActivityResultContract contract) {
        this.activity = activity;
        this.contract = contract;
    }

    void register() {
        if (contract.kind == 1) {
            requestCode = ActivityResults.registerForPermissions((names, grants) -> {
                onResult.invoke(grants.length > 0 && grants[0] == 0);
                return Unit.INSTANCE;
            });
        } else {
            requestCode = ActivityResults.registerForResult((resultCode, data) -> {
                onResult.invoke(contract.parseResult(resultCode, data));
                return Unit.INSTANCE;
            });
        }
    }

    void unregister() {
        ActivityResults.unregister(requestCode);
    }

    public final void launch(Object input) {
        if (contract.kind == 1) {
            activity.requestPermissions(new String[] {(String) input}, requestCode);
        } else {
            activity.startActivityForResult(contract.createIntent(input), requestCode);
        }
    }
}
