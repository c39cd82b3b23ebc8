package unnamed;

import java.lang.reflect.Method;

/** Throwable.addSuppressed found by reflection (a), or null where it is missing. */
public final class zw0 {
    public static final Method a = find();

    private zw0() {
    }

    private static Method find() {
        try {
            return Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
