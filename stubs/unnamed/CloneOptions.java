// Stand-in for Compose foundation's TextFieldSelectionManager, reduced to what its magnifier reads:
// where a selection handle is being dragged (a packed Offset, unspecified when none).
package unnamed;

public final class CloneOptions {
    public long draggingHandlePosition = PackedOffset.UNSPECIFIED;
}
