package unnamed;

/** Gives the current position of a selection handle (Compose's OffsetProvider), packed like PackedOffset. */
public interface OffsetProvider {
    long provide();
}
