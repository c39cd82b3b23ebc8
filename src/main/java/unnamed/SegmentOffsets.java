/*
 * Looks up the raw offset of Segment.next once, when the class loads. If no field by that name
 * exists, class initialisation fails with ExceptionInInitializerError.
 */
package unnamed;

/** Field offsets for UnsafeAccess.UNSAFE: NEXT is Segment's next. */
public final class SegmentOffsets {
    public static final long NEXT;

    static {
        try {
            NEXT = UnsafeAccess.UNSAFE.objectFieldOffset(Segment.class.getDeclaredField("next"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private SegmentOffsets() {
    }
}
