// Stand-in for Compose foundation's (Mutable)InteractionSource: the press/focus interactions of a
// component. The stand-in renderer emits none.
package unnamed;

public interface InteractionSource {
}
