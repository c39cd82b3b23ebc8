// Stand-in for the input that an AnimationSpecFactory turns into an animation spec.
package unnamed;

public interface AnimationInput {
}
