// Stand-in for Compose UI's PointerInputChangeEventProducer.PointerInputData: what is kept of a
// pressed pointer between events.
package unnamed;

public final class PointerState {
    public final long uptime;
    public final long screenPosition;
    public final boolean down;

    public PointerState(long uptime, long screenPosition, boolean down) {
        this.uptime = uptime;
        this.screenPosition = screenPosition;
        this.down = down;
    }
}
