package unnamed;

/**
 * One paragraph of a multi-paragraph text (Compose's ParagraphInfo): characters b until c, lines d
 * until e, from top f to bottom g.
 */
public final class ParagraphInfo {
    public final Object a;
    public final int b;
    public final int c;
    public int d;
    public int e;
    public float f;
    public float g;

    public ParagraphInfo(Object paragraph, int startIndex, int endIndex, int startLineIndex, int endLineIndex, float top,
            float bottom) {
        this.a = paragraph;
        this.b = startIndex;
        this.c = endIndex;
        this.d = startLineIndex;
        this.e = endLineIndex;
        this.f = top;
        this.g = bottom;
    }
}
