package unnamed;

/** Box alignments: a top start, b top end (the reference points of the right and left selection handles). */
public final class qd {
    public static final x2 a = new x2(-1f, -1f);
    public static final x2 b = new x2(1f, -1f);

    private qd() {
    }

    /** Redraws node after its indication flags changed. */
    public static void F(DefaultDebugIndicationNode node) {
        if (node.onInvalidate != null) {
            node.onInvalidate.run();
        }
    }
}
