package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/** Atomic field access: a is sun.misc.Unsafe. */
public final class eb {
    public static final Unsafe a;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            a = (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private eb() {
    }
}
