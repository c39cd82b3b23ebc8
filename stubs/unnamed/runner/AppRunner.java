package unnamed.runner;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Stand-in for a phone: starts MainActivity under Robolectric the way a user opens the app, applies
 * the steps given on the command line (one argument, split at ";") (see AppSession) and prints the screen after each one.
 */
public final class AppRunner {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // The session runs in Robolectric's own class loader: the steps go over as a property.
        System.setProperty("vaultsync.steps", String.join(";", args));
        Result result = new JUnitCore().run(AppSession.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
