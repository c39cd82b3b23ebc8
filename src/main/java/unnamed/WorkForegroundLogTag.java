/*
 * Holds a zero flags constant; class load registers a log tag.
 */
package unnamed;

public abstract class WorkForegroundLogTag {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        Logs.createTag("WorkForegroundRunnable");
    }
}
