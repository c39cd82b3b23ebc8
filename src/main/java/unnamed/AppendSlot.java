/*
 * Inserts the frame's value argument as a new slot right after the anchor argument's slot, and
 * refuses to do so while the builder is inserting.
 */
package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposerKt;

import java.util.ArrayList;

public final class AppendSlot extends OperandSpec {
    /**
     * Flag 1 zeroes the input count, so this instance has inputCount 0 and outputCount 2.
     */
    public static final AppendSlot INSTANCE = new AppendSlot(0, 2, 1);

    public AppendSlot(int in, int out, int defaults) {
        super(in, out, defaults);
    }

    @Override
    public final String objectParameterName(int index) {
        return switch (index) {
            case 0 -> "anchor";
            case 1 -> "value";
            default -> super.objectParameterName(index);
        };
    }

    @Override
    public final void apply(Frame frame, Applier applier, InsertionBuilder builder, SlotCollector collector) {
        Anchor anchor = (Anchor) frame.getArgument(0);
        Object value = frame.getArgument(1);
        // A SlotHolder's slot is recorded in the collector before the insertion check, so it stays
        // recorded even when the append is refused.
        if (value instanceof SlotHolder holder) {
            ((ArrayList) collector.collected).add(holder.slot);
        }
        if (builder.insertCount != 0) {
            ComposerKt.composeImmediateRuntimeError("Can only append a slot if not current inserting");
            throw null;
        }
        // The current slot range is restored once the new slot has been linked in
        int start = builder.start;
        int end = builder.end;
        int anchorIndex = builder.indexOfAnchor(anchor);
        final int node = builder.allocate(builder.head, builder.positionOf(anchorIndex + 1));
        builder.start = node;
        builder.end = node;
        builder.linkSlot(1, anchorIndex);
        // Only a saved range starting at or past the new node is bumped by one: start 5 and end 8
        // with node 3 become 6 and 9, while start 2 stays 2.
        if (start >= node) {
            start++;
            end++;
        }

        builder.slots[node] = value;
        builder.start = start;
        builder.end = end;
    }
}
