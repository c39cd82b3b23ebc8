// Stand-in for androidx.activity's ActivityResultRegistry: launchers register callbacks under request
// codes, MainActivity hands activity results, permission results and new intents to them.
package androidx.activity.compose;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActivityResults {
    private static int nextRequestCode = 1000;
    private static final Map<Integer, Function2<Integer, Intent, Unit>> results = new HashMap<>();
    private static final Map<Integer, Function2<String[], int[], Unit>> permissions = new HashMap<>();
    private static final List<Function1<Intent, Unit>> newIntentListeners = new ArrayList<>();

    private ActivityResults() {
    }

    /** Registers a callback for startActivityForResult; returns its request code. */
    public static int registerForResult(Function2<Integer, Intent, Unit> callback) {
        // Codes count up from 1000 here; ActivityResultRegistry picks random request codes
        // instead.
        int code = nextRequestCode++;
        results.put(code, callback);
        return code;
    }

    /** Registers a callback for requestPermissions; returns its request code. */
    public static int registerForPermissions(Function2<String[], int[], Unit> callback) {
        int code = nextRequestCode++;
        permissions.put(code, callback);
        return code;
    }

    public static void unregister(int requestCode) {
        results.remove(requestCode);
        permissions.remove(requestCode);
    }

    public static void addNewIntentListener(Function1<Intent, Unit> listener) {
        newIntentListeners.add(listener);
    }

    public static void removeNewIntentListener(Function1<Intent, Unit> listener) {
        newIntentListeners.remove(listener);
    }

    /** Returns whether a registered callback took the result. */
    public static boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        Function2<Integer, Intent, Unit> callback = results.get(requestCode);
        if (callback == null) {
            // A result with no callback is dropped here, while ActivityResultRegistry holds it for
            // a launcher registered later.
            return false;
        }
        callback.invoke(resultCode, data);
        return true;
    }

    public static boolean dispatchPermissionsResult(int requestCode, String[] names, int[] grantResults) {
        Function2<String[], int[], Unit> callback = permissions.get(requestCode);
        if (callback == null) {
            return false;
        }
        callback.invoke(names, grantResults);
        return true;
    }

    public static void dispatchNewIntent(Intent intent) {
        for (Function1<Intent, Unit> listener : new ArrayList<>(newIntentListeners)) {
            listener.invoke(intent);
        }
    }
}
