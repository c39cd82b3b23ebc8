/*
 * Base of a chain of segments ordered by id. The volatile next field is reached through a raw
 * field offset looked up by its name, so the name next must stay as it is.
 */
package unnamed;

/** A segment of a linked list of segments by id (kotlinx.coroutines' Segment); SegmentOffsets.NEXT is the offset of next. */
public abstract class Segment {
    public final long id;
    public volatile Object next;

    protected Segment(long id) {
        this.id = id;
    }

    /** Whether the segment was removed logically and is waiting to be unlinked. */
    public abstract boolean isRemoved();

    /** Unlinks the removed segment. */
    public abstract void remove();
}
