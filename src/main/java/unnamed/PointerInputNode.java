package unnamed;

/** A modifier node that takes pointer input in its layout's bounds. */
public abstract class PointerInputNode extends ModifierNode {
}
