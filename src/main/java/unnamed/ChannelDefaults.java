/*
 * The system property is read once, when the class is initialised; a missing or non-integer value
 * gives 64.
 */
package unnamed;

/** Channel defaults: CHANNEL_DEFAULT_CAPACITY is the default buffer size (property kotlinx.coroutines.channels.defaultBuffer, 64). */
public final class ChannelDefaults {
    public static final int CHANNEL_DEFAULT_CAPACITY = Integer.getInteger("kotlinx.coroutines.channels.defaultBuffer", 64);

    private ChannelDefaults() {
    }
}
