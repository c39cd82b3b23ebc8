// Stand-in for Compose UI's FontStyle (normal or italic).
package unnamed;

public final class FontStyleRef {
    public final boolean italic;

    public FontStyleRef(boolean italic) {
        this.italic = italic;
    }
}
