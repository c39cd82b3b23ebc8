package unnamed;

/**
 * Captures the arguments for ContentRenderer.render and replays them on each call to f.
 */
public final class LayoutLambda
    extends IntValuedBase
    implements w40 {
    public final ClickHandler source;
    public final pn0 targetLayout;
    public final long startOffset;
    public final long endOffset;
    public final boolean flipped;
    public final float radius;
    public final PaintSource painter;

    public LayoutLambda(ClickHandler source, pn0 targetLayout, long startOffset, long endOffset, int flippedBits, float radius, PaintSource painter, int defaultMask) {
        super(2);
        this.source = source;
        this.targetLayout = targetLayout;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        // Any nonzero flippedBits means flipped, and it is passed on as 1 or 0.
        this.flipped = (flippedBits != 0);
        this.radius = radius;
        this.painter = painter;
    }

    @Override
    public final Object f(Object composer, Object changed) {
        final ul it = (ul)composer;
        ((Number) changed).intValue();
        // The flags come from changedFlags(49) on every call; the value of changed is read but
        // does not affect them.
        final int flags = ByteArrayUtil.changedFlags(49);
        ContentRenderer.render(this.source, this.targetLayout, this.startOffset, this.endOffset, this.flipped ? 1 : 0, this.radius, this.painter, it, flags);
        return jn1.a;
    }
}
