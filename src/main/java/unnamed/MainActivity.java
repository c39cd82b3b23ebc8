/*
 * Wires Compose and the platform callbacks together. onCreate sets VaultSyncApp as the content,
 * and activity results, permission results and new intents are sent to ActivityResults; the
 * Activity's own handling runs only when ActivityResults reports that it did not take the result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.compose.ActivityResults;
import androidx.activity.compose.ComponentActivityKt;

import kotlin.Unit;

/**
 * The app's only screen: hosts VaultSyncApp and hands activity results, permission results and new
 * intents (the Dropbox sign-in redirect) to the launchers that registered for them.
 */
public final class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lambda is the compiled form of a composable: it receives the composer and a change
        // mask, and calls VaultSyncApp with a mask of 0.
        ComponentActivityKt.setContent(this, null, (composer, changed) -> {
            VaultSyncAppKt.VaultSyncApp(composer, 0);
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A false return means no launcher took this request code, so the result falls through to
        // Activity's default handling.
        if (!ActivityResults.dispatchActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!ActivityResults.dispatchPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent runs before dispatch, so later getIntent calls, including any made by the
        // dispatched handlers, return the new intent rather than the one that started the
        // activity.
        setIntent(intent);
        ActivityResults.dispatchNewIntent(intent);
    }
}
