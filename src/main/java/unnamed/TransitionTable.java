/*
 * Fills a static IntObjectMap once, when the class initializes, with three transitions: primary to
 * itself, primary to secondary and secondary to primary. Each key packs two state codes into one
 * int: the second constructor argument's code is shifted left 6 bits and OR'd with the first's.
 */
package unnamed;

import androidx.collection.IntObjectMap;
import androidx.collection.IntObjectMapKt;
import androidx.collection.MutableIntObjectMap;

public abstract class TransitionTable {
    public static final MutableIntObjectMap transitions;

    static {
        StateKey primary = StateKeys.primary;
        int primaryCode = primary.code;
        SelfTransition selfTransition = new SelfTransition(primary, primary, 1);
        StateKey secondary = StateKeys.secondary;
        // If primary were 1 and secondary 2, this key would be 129 and the backward key 66.
        int forwardKey = secondary.code << 6 | primaryCode;
        CrossTransition forward = new CrossTransition(primary, secondary, 0);
        int backwardKey = secondary.code | primaryCode << 6;
        CrossTransition backward = new CrossTransition(secondary, primary, 0);
        IntObjectMap empty = IntObjectMapKt.emptyIntObjectMap();
        MutableIntObjectMap table = new MutableIntObjectMap();
        table.set(primaryCode | primaryCode << 6, selfTransition);
        table.set(forwardKey, forward);
        table.set(backwardKey, backward);
        transitions = table;
    }
}
