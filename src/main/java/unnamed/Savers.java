/*
 * Provides one shared identity saver whose save and restore both return their argument unchanged.
 */
package unnamed;

/** Savers: AUTO_SAVER keeps the value as it is (Compose's autoSaver). */
public final class Savers {
    public static final Saver AUTO_SAVER = new Saver((registry, value) -> value, value -> value);

    private Savers() {
    }
}
