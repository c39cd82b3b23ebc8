// Stand-in for Compose foundation's empty BeyondBoundsScope: a scope with no more content to lay
// out beyond the visible bounds.
package unnamed;

public final class EmptyMarker {
    public boolean getHasMoreContent() {
        return false;
    }
}
