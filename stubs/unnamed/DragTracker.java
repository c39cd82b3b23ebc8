// Stand-in for the drag observer of Compose foundation's text selection: follows the dragged
// pointer's position.
package unnamed;

public final class DragTracker {
    public final Tracker tracker = new Tracker();

    /** The latest position of the drag (a packed Offset). */
    public static final class Tracker {
        public long position = PackedOffset.UNSPECIFIED;

        public void update(long position) {
            this.position = position;
        }
    }
}
