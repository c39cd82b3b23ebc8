// Stand-in for the animation spec that an AnimationSpecFactory returns.
package unnamed;

public interface AnimationOutput {
}
