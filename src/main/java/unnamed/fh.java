package unnamed;

/** Channel defaults: b is the default buffer size (property kotlinx.coroutines.channels.defaultBuffer, 64). */
public final class fh {
    public static final int b = Integer.getInteger("kotlinx.coroutines.channels.defaultBuffer", 64);

    private fh() {
    }
}
