// Stand-in for the time-stamped holder that StateHolder keeps for its other kinds: it records
// when it was made, by its clock.
package unnamed;

public final class CreationStamp {
    public final ClockSource clock;
    public final long createdAt;

    public CreationStamp(ClockSource clock) {
        this.clock = clock;
        this.createdAt = clock.nanoTime();
    }
}
