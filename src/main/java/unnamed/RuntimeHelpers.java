/*
 * Wraps the Kotlin Result helpers for raw results and provides a binary search over the sorted
 * front part of a long array.
 */
package unnamed;

import kotlin.ResultKt;

/** Helpers that compiled code reaches through the runtime: raw results and sorted-key search. */
public final class RuntimeHelpers {
    private RuntimeHelpers() {
    }

    /** Throws the exception that a raw failure result holds; a value passes. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** The raw form of a failed result, as a continuation receives it. */
    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /**
     * Index of key among the first size sorted keys, or the bitwise complement of the index where it
     * would be inserted.
     */
    public static int binarySearch(long[] keys, int size, long key) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even when low + high overflows int.
            int mid = (low + high) >>> 1;
            long midKey = keys[mid];
            if (midKey < key) {
                low = mid + 1;
            } else if (midKey > key) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        // Example: keys 10, 20, 30 searched for 25 end with low at 2 and return ~2, which is -3;
        // applying ~ to the result gives back the insertion index 2.
        return ~low;
    }
}
