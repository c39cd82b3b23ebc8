// Stand-in for the provider of values that a SpringModifierNode's animation reads.
package unnamed;

public interface AnimationValues {
}
