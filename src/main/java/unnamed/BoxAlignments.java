package unnamed;

/** Box alignments: a top start, b top end (the reference points of the right and left selection handles). */
public final class BoxAlignments {
    public static final BiasAlignment a = new BiasAlignment(-1f, -1f);
    public static final BiasAlignment b = new BiasAlignment(1f, -1f);

    private BoxAlignments() {
    }

    /** Redraws node after its indication flags changed. */
    public static void F(yr node) {
        if (node.onInvalidate != null) {
            node.onInvalidate.run();
        }
    }
}
