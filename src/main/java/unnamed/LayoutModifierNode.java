package unnamed;

/** A modifier node that measures and places its layout (Compose's LayoutModifierNode). */
public interface LayoutModifierNode {
}
