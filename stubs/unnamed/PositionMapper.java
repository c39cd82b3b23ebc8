// Stand-in for Compose UI's PositionCalculator: maps a screen position to the local one (packed
// Offsets).
package unnamed;

public interface PositionMapper {
    long toLocal(long screenPosition);
}
