package unnamed;

/** A modifier node that can ask its parents to bring it into view (Compose's BringIntoViewModifierNode). */
public interface BringIntoViewModifierNode {
}
