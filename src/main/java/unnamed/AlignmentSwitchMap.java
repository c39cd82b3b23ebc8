/*
 * Maps each Layout.Alignment ordinal to a small case number, so a switch can branch on alignment
 * through an int array.
 */
package unnamed;

import android.text.Layout;

/** Switch table over Layout.Alignment: 1 is centred, 2 normal, 3 opposite. */
public final class AlignmentSwitchMap {
    /**
     * The array is sized to the enum's value count. Any constant not set below stays 0 and matches
     * none of the cases 1 to 3.
     */
    public static final int[] $SwitchMap$android$text$Layout$Alignment = new int[Layout.Alignment.values().length];

    static {
        $SwitchMap$android$text$Layout$Alignment[Layout.Alignment.ALIGN_CENTER.ordinal()] = 1;
        $SwitchMap$android$text$Layout$Alignment[Layout.Alignment.ALIGN_NORMAL.ordinal()] = 2;
        $SwitchMap$android$text$Layout$Alignment[Layout.Alignment.ALIGN_OPPOSITE.ordinal()] = 3;
    }

    private AlignmentSwitchMap() {
    }
}
