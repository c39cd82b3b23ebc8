/*
 * Gathers three unrelated static helpers. One remembers a key hash and applies a setter through
 * the composer, one appends an int to a message, and one builds an array counting up from 1.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.ViewNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class Strings {
    private Strings() {
    }

    /** Compose's Updater.set(Int): remembers keyHash and applies setter to the current node with value. */
    public static void applyKeyHash(int keyHash, Composer composer, int value, Function2<ViewNode, Integer, Unit> setter) {
        composer.updateRememberedValue(keyHash);
        composer.apply(value, setter);
    }

    /** A message followed by the value, as Kotlin's string template builds it. */
    public static String format(String message, int value) {
        return message + value;
    }

    /** The values() of an enum that R8 turned into ints: 1 to count, one per constant. */
    public static int[] createArray(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            // Example: createArray(3) returns {1, 2, 3}, and a count of 0 gives an empty array.
            values[i] = i + 1;
        }
        return values;
    }
}
