package unnamed;

/** Gives the current position of a selection handle (Compose's OffsetProvider), packed like qb0.k. */
public interface mr0 {
    long a();
}
