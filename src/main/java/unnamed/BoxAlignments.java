/*
 * Two fixed corner alignments, biases (-1, -1) and (1, -1), plus a helper that runs a node's
 * onInvalidate callback when one is set and does nothing when it is null.
 */
package unnamed;

/** Box alignments: top start and top end (the reference points of the right and left selection handles). */
public final class BoxAlignments {
    public static final BiasAlignment TopStart = new BiasAlignment(-1f, -1f);
    public static final BiasAlignment TopEnd = new BiasAlignment(1f, -1f);

    private BoxAlignments() {
    }

    /** Redraws node after its indication flags changed. */
    public static void invalidateDraw(DefaultDebugIndicationNode node) {
        if (node.onInvalidate != null) {
            node.onInvalidate.run();
        }
    }
}
