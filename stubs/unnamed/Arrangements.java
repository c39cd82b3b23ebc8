// Stand-in for Compose's Arrangement object: the arrangements the screens use.
package unnamed;

public final class Arrangements {
    /** Children one after another from the top. */
    public static final VerticalArrangement top = (totalSize, sizes, density, outPositions) -> {
        int position = 0;
        for (int i = 0; i < sizes.length; i++) {
            outPositions[i] = position;
            position += sizes[i];
        }
    };

    /** The first child at the start, the last at the end, the free space split evenly between them. */
    public static final HorizontalArrangement spaceBetween = (totalSize, sizes, density, outPositions) -> {
        // Positions always run left to right here, while Compose's SpaceBetween mirrors them in a
        // right-to-left layout.
        int consumed = 0;
        for (int size : sizes) {
            consumed += size;
        }
        float gap = sizes.length > 1 ? (float) (totalSize - consumed) / (sizes.length - 1) : 0f;
        float position = 0f;
        for (int i = 0; i < sizes.length; i++) {
            outPositions[i] = Math.round(position);
            position += sizes[i] + gap;
        }
    };

    private Arrangements() {
    }
}
