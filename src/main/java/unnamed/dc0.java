package unnamed;

import android.os.Build;

/** The Android API level the code runs on (a), or null off Android. */
public final class dc0 {
    public static final Integer a = apiLevel();

    private dc0() {
    }

    private static Integer apiLevel() {
        try {
            return Build.VERSION.SDK_INT > 0 ? Build.VERSION.SDK_INT : null;
        } catch (Throwable e) {
            return null;
        }
    }
}
