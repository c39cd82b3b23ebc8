/*
 * Three outcomes for each node visited in a descendant traversal.
 */
package unnamed;

/**
 * Declaration order fixes ordinal(), so new constants belong at the end.
 */
public enum TraverseDescendantsAction {
    ContinueTraversal,
    SkipSubtreeAndContinueTraversal,
    CancelTraversal
}
