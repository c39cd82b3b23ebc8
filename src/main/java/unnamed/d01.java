package unnamed;

/** The cloud storage providers the app can sync with. */
public enum d01 {
    DROPBOX("Dropbox");

    public final String label;

    d01(String label) {
        this.label = label;
    }
}
