package unnamed;

/** Named colours, packed like ls0.c. */
public final class zi {
    public static final long b = ls0.c(0xFF000000L);

    private zi() {
    }
}
