package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Renders one fixed button label per kind. Kinds 3 and 5 both show "Cancel", and kind 6 and the
 * default both show "Copy". Any kind other than 0 to 18 falls through to the default and shows
 * "Copy", so a new label needs its own case before default.
 */
public final class SyncDialogButton implements Function3 {
    public final byte kind;

    public SyncDialogButton(byte b) {
        this.kind = b;
    }

    /**
     * Every case casts its three arguments the same way: a scope, the composer, and an Integer of
     * flag bits. Passing any other types throws ClassCastException before anything is drawn.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        // Every branch returns the shared Unit value, whether the text was emitted or skipped.
        switch (b) {
            case 0:
                r41 rowScope = (r41) obj;
                Composer composer2 = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // getClass() throws NullPointerException on a null scope, so a missing scope fails
                // here instead of being silently ignored.
                rowScope.getClass();
                // The mask 17 keeps bits 1 and 16. The skip path is taken only when bit 1 is
                // clear, bit 16 is set, and composer.getSkipping() is true. For example, flags 16 can skip,
                // but flags 17 or 0 always emit the label.
                if ((intValue & 17) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    TextViews.text("Close", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer2, 6, 131070);
                }
                return unit;
            case 1:
                r41 rowScope2 = (r41) obj;
                Composer composer3 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                rowScope2.getClass();
                if ((intValue2 & 17) == 16 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    TextViews.text("Recover / set new passphrase", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer3, 6, 131070);
                }
                return unit;
            case 2:
                r41 rowScope3 = (r41) obj;
                Composer composer4 = (Composer) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                rowScope3.getClass();
                if ((intValue3 & 17) == 16 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    TextViews.text("Enable sync status notifications", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer4, 6, 131070);
                }
                return unit;
            // Same text as kind 5. The two kinds stay separate so each call site keeps its own
            // kind value.
            case 3:
                r41 rowScope4 = (r41) obj;
                Composer composer5 = (Composer) obj2;
                int intValue4 = ((Integer) obj3).intValue();
                rowScope4.getClass();
                if ((intValue4 & 17) == 16 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    TextViews.text("Cancel", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer5, 6, 131070);
                }
                return unit;
            case 4:
                r41 rowScope5 = (r41) obj;
                Composer composer6 = (Composer) obj2;
                int intValue5 = ((Integer) obj3).intValue();
                rowScope5.getClass();
                if ((intValue5 & 17) == 16 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    TextViews.text("Keep all & re-sync (reset baseline)", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer6, 6, 131070);
                }
                return unit;
            case 5:
                r41 rowScope6 = (r41) obj;
                Composer composer7 = (Composer) obj2;
                int intValue6 = ((Integer) obj3).intValue();
                rowScope6.getClass();
                if ((intValue6 & 17) == 16 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    TextViews.text("Cancel", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer7, 6, 131070);
                }
                return unit;
            case 6:
                r41 rowScope7 = (r41) obj;
                Composer composer8 = (Composer) obj2;
                int intValue7 = ((Integer) obj3).intValue();
                rowScope7.getClass();
                if ((intValue7 & 17) == 16 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    // Same text as the default branch. Changing one does not change the other.
                    TextViews.text("Copy", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer8, 6, 131070);
                }
                return unit;
            case 7:
                r41 rowScope8 = (r41) obj;
                Composer composer9 = (Composer) obj2;
                int intValue8 = ((Integer) obj3).intValue();
                rowScope8.getClass();
                if ((intValue8 & 17) == 16 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    TextViews.text("I saved it (hide)", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer9, 6, 131070);
                }
                return unit;
            case 8:
                r41 rowScope9 = (r41) obj;
                Composer composer10 = (Composer) obj2;
                int intValue9 = ((Integer) obj3).intValue();
                rowScope9.getClass();
                if ((intValue9 & 17) == 16 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                } else {
                    TextViews.text("Copy log", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer10, 6, 131070);
                }
                return unit;
            case 9:
                r41 rowScope10 = (r41) obj;
                Composer composer11 = (Composer) obj2;
                int intValue10 = ((Integer) obj3).intValue();
                rowScope10.getClass();
                if ((intValue10 & 17) == 16 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                } else {
                    TextViews.text("Clear", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer11, 6, 131070);
                }
                return unit;
            case 10:
                r41 rowScope11 = (r41) obj;
                Composer composer12 = (Composer) obj2;
                int intValue11 = ((Integer) obj3).intValue();
                rowScope11.getClass();
                if ((intValue11 & 17) == 16 && composer12.getSkipping()) {
                    composer12.skipToGroupEnd();
                } else {
                    TextViews.text("Up", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer12, 6, 131070);
                }
                return unit;
            case 11:
                r41 rowScope12 = (r41) obj;
                Composer composer13 = (Composer) obj2;
                int intValue12 = ((Integer) obj3).intValue();
                rowScope12.getClass();
                if ((intValue12 & 17) == 16 && composer13.getSkipping()) {
                    composer13.skipToGroupEnd();
                } else {
                    TextViews.text("Use current folder", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer13, 6, 131070);
                }
                return unit;
            case 12:
                r41 rowScope13 = (r41) obj;
                Composer composer14 = (Composer) obj2;
                int intValue13 = ((Integer) obj3).intValue();
                rowScope13.getClass();
                if ((intValue13 & 17) == 16 && composer14.getSkipping()) {
                    composer14.skipToGroupEnd();
                } else {
                    TextViews.text("Select", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer14, 6, 131070);
                }
                return unit;
            // This is the only case that takes a dialog scope instead of a row scope. It also
            // reads both a text style and a colour from the composer, so its trailing argument
            // differs from the other cases.
            case 13:
                if0 dialogScope = (if0) obj;
                Composer composer15 = (Composer) obj2;
                int intValue14 = ((Integer) obj3).intValue();
                dialogScope.getClass();
                if ((intValue14 & 17) == 16 && composer15.getSkipping()) {
                    composer15.skipToGroupEnd();
                } else {
                    TextStyleSpec textStyle = ((TypographySet) composer15.consume(ThemeColors.localTypography)).titleMedium;
                    TextViews.text("Private, Google-free Obsidian vault sync", null, ColorTokens.tokenColor((ColorTheme) composer15.consume(ColorTokens.localTheme), 19), 0L, 0L, 0L, 0, false, 0, 0, textStyle, composer15, 6, 65530);
                }
                return unit;
            case 14:
                r41 rowScope14 = (r41) obj;
                Composer composer16 = (Composer) obj2;
                int intValue15 = ((Integer) obj3).intValue();
                rowScope14.getClass();
                if ((intValue15 & 17) == 16 && composer16.getSkipping()) {
                    composer16.skipToGroupEnd();
                } else {
                    TextViews.text("Disconnect", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer16, 6, 131070);
                }
                return unit;
            case 15:
                r41 rowScope15 = (r41) obj;
                Composer composer17 = (Composer) obj2;
                int intValue16 = ((Integer) obj3).intValue();
                rowScope15.getClass();
                if ((intValue16 & 17) == 16 && composer17.getSkipping()) {
                    composer17.skipToGroupEnd();
                } else {
                    TextViews.text("Save App Key", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer17, 6, 131070);
                }
                return unit;
            case 16:
                r41 rowScope16 = (r41) obj;
                Composer composer18 = (Composer) obj2;
                int intValue17 = ((Integer) obj3).intValue();
                rowScope16.getClass();
                if ((intValue17 & 17) == 16 && composer18.getSkipping()) {
                    composer18.skipToGroupEnd();
                } else {
                    TextViews.text("Use built-in default", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer18, 6, 131070);
                }
                return unit;
            case 17:
                r41 rowScope17 = (r41) obj;
                Composer composer19 = (Composer) obj2;
                int intValue18 = ((Integer) obj3).intValue();
                rowScope17.getClass();
                if ((intValue18 & 17) == 16 && composer19.getSkipping()) {
                    composer19.skipToGroupEnd();
                } else {
                    TextViews.text("Browse existing Dropbox folders", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer19, 6, 131070);
                }
                return unit;
            case 18:
                r41 rowScope18 = (r41) obj;
                Composer composer20 = (Composer) obj2;
                int intValue19 = ((Integer) obj3).intValue();
                rowScope18.getClass();
                if ((intValue19 & 17) == 16 && composer20.getSkipping()) {
                    composer20.skipToGroupEnd();
                } else {
                    TextViews.text("Generate passphrase", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer20, 6, 131070);
                }
                return unit;
            // This branch catches kind 19 and every value no case lists.
            default:
                r41 rowScope19 = (r41) obj;
                Composer composer21 = (Composer) obj2;
                int intValue20 = ((Integer) obj3).intValue();
                rowScope19.getClass();
                if ((intValue20 & 17) == 16 && composer21.getSkipping()) {
                    composer21.skipToGroupEnd();
                } else {
                    TextViews.text("Copy", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer21, 6, 131070);
                }
                return unit;
        }
    }
}
