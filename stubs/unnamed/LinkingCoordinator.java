// Stand-in for WorkManager's WorkerFactory, here only its log tag.
package unnamed;

public final class LinkingCoordinator {
    public static final String TAG = "WM-WorkerFactory";

    private LinkingCoordinator() {
    }
}
