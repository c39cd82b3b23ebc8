/*
 * Holds where one paragraph sits in a larger text: its character range, its line range and its top
 * and bottom offsets. The character range is fixed at construction, while the line indices and
 * offsets are mutable fields.
 */
package unnamed;

/**
 * One paragraph of a multi-paragraph text (Compose's ParagraphInfo), its characters, lines and vertical extent.
 */
public final class ParagraphInfo {
    public final Object paragraph;
    public final int startIndex;
    public final int endIndex;
    public int startLineIndex;
    public int endLineIndex;
    public float top;
    public float bottom;

    public ParagraphInfo(Object paragraph, int startIndex, int endIndex, int startLineIndex, int endLineIndex, float top,
            float bottom) {
        this.paragraph = paragraph;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.startLineIndex = startLineIndex;
        this.endLineIndex = endLineIndex;
        this.top = top;
        this.bottom = bottom;
    }
}
