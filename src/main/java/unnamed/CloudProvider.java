package unnamed;

/** The cloud storage providers the app can sync with. */
public enum CloudProvider {
    DROPBOX("Dropbox");

    public final String label;

    CloudProvider(String label) {
        this.label = label;
    }
}
