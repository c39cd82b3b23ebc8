package unnamed;

/** A segment of a linked list of segments by id (kotlinx.coroutines' Segment); lm.a is the offset of next. */
public abstract class w71 {
    public final long d;
    public volatile Object next;

    protected w71(long id) {
        this.d = id;
    }

    /** Whether the segment was removed logically and is waiting to be unlinked. */
    public abstract boolean d();

    /** Unlinks the removed segment. */
    public abstract void e();
}
