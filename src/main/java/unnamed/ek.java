package unnamed;

/** The state of a coroutine that failed (kotlinx.coroutines' CompletedExceptionally): a is the cause. */
public class ek {
    public final Throwable a;

    public ek(Throwable cause) {
        this.a = cause;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '[' + a + ']';
    }
}
