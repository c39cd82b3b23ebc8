package unnamed;

/**
 * Declaration order fixes ordinal(), so new constants belong at the end.
 */
public enum zl1 {
    ContinueTraversal,
    SkipSubtreeAndContinueTraversal,
    CancelTraversal
}
