/*
 * A single flag telling whether a Dropbox sign-in is stored. Equality and hash use only that flag,
 * so two reads with the same answer compare equal.
 */
package unnamed;

/** Whether Dropbox access is ready for a background sync (a sign-in is stored). */
public final class AccessStatus {
    public final boolean ready;

    public AccessStatus(boolean ready) {
        this.ready = ready;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AccessStatus status && status.ready == ready;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(ready);
    }
}
