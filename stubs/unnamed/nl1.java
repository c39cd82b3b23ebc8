// Stand-in for Compose UI's TransformOrigin, boxed: pivot fractions packed as in e31.
package unnamed;

public final class nl1 {
    public final long a;

    public nl1(long a) {
        this.a = a;
    }
}
