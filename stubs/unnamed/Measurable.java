// Stand-in for Compose UI's Measurable: a child that measures itself under constraints.
package unnamed;

public interface Measurable {
    /** constraints: packed SizeConstraints. */
    Placeable measure(long constraints);
}
