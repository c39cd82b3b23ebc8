package unnamed;

/** Field offsets for eb.a: a is w71's next. */
public final class lm {
    public static final long a;

    static {
        try {
            a = eb.a.objectFieldOffset(w71.class.getDeclaredField("next"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private lm() {
    }
}
