// Stand-in for WorkManager's Logger: one shared instance writing to android.util.Log under tags
// made by createTag.
package unnamed;

import android.util.Log;

public class Logs {
    private static final Logs INSTANCE = new Logs();

    public static Logs get() {
        return INSTANCE;
    }

    /** WorkManager's tag for a component: "WM-" and the name, cut to Log's 23 characters. */
    public static String createTag(String name) {
        String tag = "WM-" + name;
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public void warning(String tag, String message) {
        Log.w(tag, message);
    }

    public void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
