/*
 * Validated range of item indexes, a start position plus a size, paired with a GenerationStore.
 */
package unnamed;

public final class LazyIndexRange {
    public final int startIndex;
    public final int size;
    public final GenerationStore source;

    public LazyIndexRange(int startIndex, int size, GenerationStore source) {
        this.startIndex = startIndex;
        this.size = size;
        this.source = source;
        // Fields are assigned before the checks; startIndex 0 is accepted but size 0 is not, and
        // if illegalArgument returns, throw null raises NullPointerException.
        if (startIndex < 0) {
            CheckFailures.illegalArgument(Strings.format("startIndex should be >= 0, but was ", startIndex));
            throw null;
        }
        if (size <= 0) {
            CheckFailures.illegalArgument(Strings.format("size should be >0, but was ", size));
            throw null;
        }
    }
}
