/*
 * The check runs once, when the class initialises, and the flag never changes afterwards.
 */
package unnamed;

/** Whether a Conscrypt TLS provider is on the class path. */
public final class TlsConfig {
    public static final boolean supported = isPresent("org.conscrypt.Conscrypt");

    private TlsConfig() {
    }

    private static boolean isPresent(String className) {
        try {
            // false loads the class without running its static initialisers; LinkageError counts a
            // class that is found but cannot be linked as absent.
            Class.forName(className, false, TlsConfig.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
