/*
 * Looks up addSuppressed once, when the class loads, and caches the Method, or null if it is
 * absent.
 */
package unnamed;

import java.lang.reflect.Method;

/** Throwable.addSuppressed found by reflection, or null where it is missing. */
public final class ReflectThrowable {
    public static final Method addSuppressed = find();

    private ReflectThrowable() {
    }

    private static Method find() {
        try {
            // getMethod finds only public methods; a NoSuchMethodException is turned into null.
            return Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
