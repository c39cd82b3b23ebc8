// Stand-in for a monotonic time source.
package unnamed;

public interface ClockSource {
    ClockSource SYSTEM = System::nanoTime;

    long nanoTime();
}
