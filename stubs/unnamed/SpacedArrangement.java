// Stand-in for Compose's Arrangement.spacedBy(space): children from the start, space dp apart.
package unnamed;

public final class SpacedArrangement implements HorizontalArrangement, VerticalArrangement {
    public final float space;

    public SpacedArrangement(float space) {
        this.space = space;
    }

    @Override
    public void arrange(int totalSize, int[] sizes, float density, int[] outPositions) {
        // Ignores totalSize and layout direction; Compose's spacedBy mirrors the order for
        // right-to-left rows.
        int gap = Math.round(space * density);
        int position = 0;
        for (int i = 0; i < sizes.length; i++) {
            outPositions[i] = position;
            position += sizes[i] + gap;
        }
    }

    @Override
    public float spacing() {
        return space;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SpacedArrangement other && other.space == space;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(space);
    }
}
