// Stand-in for Compose UI's FontWeight (1..1000).
package unnamed;

public final class FontWeightRef {
    public static final FontWeightRef NORMAL = new FontWeightRef(400);
    public static final FontWeightRef MEDIUM = new FontWeightRef(500);

    public final int weight;

    /**
     * No 1..1000 range check here, unlike Compose's FontWeight, which throws.
     */
    public FontWeightRef(int weight) {
        this.weight = weight;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FontWeightRef other && other.weight == weight;
    }

    @Override
    public int hashCode() {
        return weight;
    }
}
