// Stand-in for Compose runtime's slot-table Anchor: a group's index in the slot writer.
package unnamed;

public final class Anchor {
    public int location;

    public Anchor(int location) {
        this.location = location;
    }
}
