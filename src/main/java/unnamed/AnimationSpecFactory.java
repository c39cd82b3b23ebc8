/*
 * Single-method factory that turns an AnimationInput into an AnimationOutput.
 */
package unnamed;

public interface AnimationSpecFactory {
    AnimationOutput create(AnimationInput input);
}
