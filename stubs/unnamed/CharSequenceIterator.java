// Stand-in for kotlin-stdlib's DelimitedRangesSequence iterator: the ranges of source between the
// matches that the sequence function (text, fromIndex) -> Pair(index, length) finds.
package unnamed;

import kotlin.Pair;
import kotlin.collections.AbstractIterator;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

public final class CharSequenceIterator extends AbstractIterator<IntRange> {
    private final CharSequence input;
    private final Function2<CharSequence, Integer, Pair<Integer, Integer>> getNextMatch;
    private int currentStartIndex;
    private int nextSearchIndex;

    @SuppressWarnings("unchecked")
    public CharSequenceIterator(IterableSource owner) {
        this.input = (CharSequence) owner.source;
        this.getNextMatch = (Function2<CharSequence, Integer, Pair<Integer, Integer>>) owner.sequence;
    }

    @Override
    protected void computeNext() {
        if (nextSearchIndex < 0) {
            done();
            return;
        }
        // Splitting starts at index 0 and has no limit, unlike the stdlib sequence, whose start
        // index and limit can end it early with the rest as one range.
        Pair<Integer, Integer> match = nextSearchIndex > input.length() ? null : getNextMatch.invoke(input, nextSearchIndex);
        if (match == null) {
            setNext(new IntRange(currentStartIndex, input.length() - 1));
            nextSearchIndex = -1;
        } else {
            int index = match.getFirst();
            int length = match.getSecond();
            setNext(new IntRange(currentStartIndex, index - 1));
            currentStartIndex = index + length;
            nextSearchIndex = currentStartIndex + (length == 0 ? 1 : 0);
        }
    }
}
