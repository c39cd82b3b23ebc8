/*
 * Reads the API level once, when the class loads, and caches it.
 */
package unnamed;

import android.os.Build;

/** The Android API level the code runs on, or null off Android. */
public final class ReflectSdkVersion {
    public static final Integer sdkVersion = apiLevel();

    private ReflectSdkVersion() {
    }

    /**
     * A level of zero and any Throwable thrown while reading Build both give null.
     */
    private static Integer apiLevel() {
        try {
            return Build.VERSION.SDK_INT > 0 ? Build.VERSION.SDK_INT : null;
        } catch (Throwable e) {
            return null;
        }
    }
}
