package unnamed;

/** Named colours, packed like ScreenScaffold.Color. */
public final class zi {
    public static final long b = ScreenScaffold.Color(0xFF000000L);

    private zi() {
    }
}
