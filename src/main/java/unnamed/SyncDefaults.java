package unnamed;

/**
 * Holds a shared empty local-value map used as the default.
 */
public abstract class SyncDefaults {
    public static final LocalValues locals = LocalValues.EMPTY;
}
