/*
 * Supplies the text labels for buttons across the sync app as composable lambdas, with one class
 * covering them all. The kind byte fixed at construction picks which label a call emits. Each call
 * unpacks the scope, the composer and the boxed change flags. It skips to the group end when the
 * flags and the composer allow it, and otherwise emits a single fixed label through
 * TextViews.text. Every label is a constant string, so nothing here reads state that could trigger
 * recomposition.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class SyncDialogButton implements Function3 {
    /**
     * Set once in the constructor; values 0 to 18 each have their own case, and any other byte,
     * including negative ones, falls through to the default Copy label.
     */
    public final byte kind;

    public SyncDialogButton(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composerObject, Object changedObject) {
        Unit unit = Unit.INSTANCE;
        // Every branch returns the shared Unit value, whether the text was emitted or skipped.
        switch (this.kind) {
            // Kind 0 emits Close; like every row case, it casts scope to RowScope, so a different
            // scope type throws ClassCastException before anything is drawn.
            case 0:
                RowScope closeScope = (RowScope) scope;
                Composer closeComposer = (Composer) composerObject;
                int closeChanged = ((Integer) changedObject).intValue();
                // getClass() dereferences the scope, so a null scope throws NullPointerException
                // here instead of reaching the composer.
                closeScope.getClass();
                // The mask 17 keeps bits 1 and 16. The skip path is taken only when bit 1 is
                // clear, bit 16 is set, and composer.getSkipping() is true. For example, flags 16 can skip,
                // but flags 17 or 0 always emit the label.
                if ((closeChanged & 17) == 16 && closeComposer.getSkipping()) {
                    closeComposer.skipToGroupEnd();
                } else {
                    TextViews.text("Close", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, closeComposer, 6, 131070);
                }
                return unit;
            // Kind 1 emits the recovery label and passes 0L colours and a null style, so no themed
            // values are read from the composer, unlike kind 13.
            case 1:
                RowScope recoverScope = (RowScope) scope;
                Composer recoverComposer = (Composer) composerObject;
                int recoverChanged = ((Integer) changedObject).intValue();
                recoverScope.getClass();
                if ((recoverChanged & 17) == 16 && recoverComposer.getSkipping()) {
                    recoverComposer.skipToGroupEnd();
                } else {
                    TextViews.text("Recover / set new passphrase", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, recoverComposer, 6, 131070);
                }
                return unit;
            // Kind 2 emits the notification prompt; the branch matches kind 0 except for the
            // string, so any change to the skip rule has to be made in every case.
            case 2:
                RowScope notificationsScope = (RowScope) scope;
                Composer notificationsComposer = (Composer) composerObject;
                int notificationsChanged = ((Integer) changedObject).intValue();
                notificationsScope.getClass();
                if ((notificationsChanged & 17) == 16 && notificationsComposer.getSkipping()) {
                    notificationsComposer.skipToGroupEnd();
                } else {
                    TextViews.text("Enable sync status notifications", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, notificationsComposer, 6, 131070);
                }
                return unit;
            // Kind 3 emits Cancel, and kind 5 emits the same word, so changing one does not change
            // the other and both must be edited to keep them matching.
            case 3:
                RowScope cancelScope = (RowScope) scope;
                Composer cancelComposer = (Composer) composerObject;
                int cancelChanged = ((Integer) changedObject).intValue();
                cancelScope.getClass();
                if ((cancelChanged & 17) == 16 && cancelComposer.getSkipping()) {
                    cancelComposer.skipToGroupEnd();
                } else {
                    TextViews.text("Cancel", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, cancelComposer, 6, 131070);
                }
                return unit;
            // Kind 4 emits the keep-all label, whose words PendingDeletionsDialog quotes in its
            // hint text, so rewording one should be mirrored in the other.
            case 4:
                RowScope keepAllScope = (RowScope) scope;
                Composer keepAllComposer = (Composer) composerObject;
                int keepAllChanged = ((Integer) changedObject).intValue();
                keepAllScope.getClass();
                if ((keepAllChanged & 17) == 16 && keepAllComposer.getSkipping()) {
                    keepAllComposer.skipToGroupEnd();
                } else {
                    TextViews.text("Keep all & re-sync (reset baseline)", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, keepAllComposer, 6, 131070);
                }
                return unit;
            // Kind 5 is the second Cancel label; callers built with 3 or with 5 see identical
            // output.
            case 5:
                RowScope dismissScope = (RowScope) scope;
                Composer dismissComposer = (Composer) composerObject;
                int dismissChanged = ((Integer) changedObject).intValue();
                dismissScope.getClass();
                if ((dismissChanged & 17) == 16 && dismissComposer.getSkipping()) {
                    dismissComposer.skipToGroupEnd();
                } else {
                    TextViews.text("Cancel", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, dismissComposer, 6, 131070);
                }
                return unit;
            // Kind 6 emits Copy, the same text as the default branch, so an out-of-range kind
            // renders exactly like kind 6.
            case 6:
                RowScope copyScope = (RowScope) scope;
                Composer copyComposer = (Composer) composerObject;
                int copyChanged = ((Integer) changedObject).intValue();
                copyScope.getClass();
                if ((copyChanged & 17) == 16 && copyComposer.getSkipping()) {
                    copyComposer.skipToGroupEnd();
                } else {
                    TextViews.text("Copy", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, copyComposer, 6, 131070);
                }
                return unit;
            // Kind 7 emits the saved-and-hide label, using the same flags and argument pattern as
            // the other row cases.
            case 7:
                RowScope savedScope = (RowScope) scope;
                Composer savedComposer = (Composer) composerObject;
                int savedChanged = ((Integer) changedObject).intValue();
                savedScope.getClass();
                if ((savedChanged & 17) == 16 && savedComposer.getSkipping()) {
                    savedComposer.skipToGroupEnd();
                } else {
                    TextViews.text("I saved it (hide)", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, savedComposer, 6, 131070);
                }
                return unit;
            // Kind 8 emits Copy log, which is distinct from the plain Copy of kind 6 and the
            // default branch.
            case 8:
                RowScope copyLogScope = (RowScope) scope;
                Composer copyLogComposer = (Composer) composerObject;
                int copyLogChanged = ((Integer) changedObject).intValue();
                copyLogScope.getClass();
                if ((copyLogChanged & 17) == 16 && copyLogComposer.getSkipping()) {
                    copyLogComposer.skipToGroupEnd();
                } else {
                    TextViews.text("Copy log", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, copyLogComposer, 6, 131070);
                }
                return unit;
            // Kind 9 emits Clear.
            case 9:
                RowScope clearScope = (RowScope) scope;
                Composer clearComposer = (Composer) composerObject;
                int clearChanged = ((Integer) changedObject).intValue();
                clearScope.getClass();
                if ((clearChanged & 17) == 16 && clearComposer.getSkipping()) {
                    clearComposer.skipToGroupEnd();
                } else {
                    TextViews.text("Clear", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, clearComposer, 6, 131070);
                }
                return unit;
            // Kind 10 emits Up.
            case 10:
                RowScope upScope = (RowScope) scope;
                Composer upComposer = (Composer) composerObject;
                int upChanged = ((Integer) changedObject).intValue();
                upScope.getClass();
                if ((upChanged & 17) == 16 && upComposer.getSkipping()) {
                    upComposer.skipToGroupEnd();
                } else {
                    TextViews.text("Up", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, upComposer, 6, 131070);
                }
                return unit;
            // Kind 11 emits the current-folder label.
            case 11:
                RowScope useCurrentScope = (RowScope) scope;
                Composer useCurrentComposer = (Composer) composerObject;
                int useCurrentChanged = ((Integer) changedObject).intValue();
                useCurrentScope.getClass();
                if ((useCurrentChanged & 17) == 16 && useCurrentComposer.getSkipping()) {
                    useCurrentComposer.skipToGroupEnd();
                } else {
                    TextViews.text("Use current folder", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, useCurrentComposer, 6, 131070);
                }
                return unit;
            // Kind 12 emits Select; it is the last row case before the one case that takes an
            // AnimatedVisibility scope.
            case 12:
                RowScope selectScope = (RowScope) scope;
                Composer selectComposer = (Composer) composerObject;
                int selectChanged = ((Integer) changedObject).intValue();
                selectScope.getClass();
                if ((selectChanged & 17) == 16 && selectComposer.getSkipping()) {
                    selectComposer.skipToGroupEnd();
                } else {
                    TextViews.text("Select", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, selectComposer, 6, 131070);
                }
                return unit;
            // This is the only case that takes an AnimatedVisibility scope instead of a row scope. It also
            // reads both a text style and a colour from the composer, so its trailing argument
            // differs from the other cases.
            case 13:
                AnimatedVisibilityScope subtitleScope = (AnimatedVisibilityScope) scope;
                Composer subtitleComposer = (Composer) composerObject;
                int subtitleChanged = ((Integer) changedObject).intValue();
                subtitleScope.getClass();
                if ((subtitleChanged & 17) == 16 && subtitleComposer.getSkipping()) {
                    subtitleComposer.skipToGroupEnd();
                } else {
                    // Reads titleMedium from the local typography and colour token 19 from the
                    // local theme, the same token the deletions dialog uses for its hint text;
                    // both reads happen only on the path that does not skip.
                    TextStyleSpec textStyle = ((TypographySet) subtitleComposer.consume(TypographyKt.localTypography)).titleMedium;
                    TextViews.text("Private, Google-free Obsidian vault sync", null, ColorTokens.tokenColor((ColorTheme) subtitleComposer.consume(ColorTokens.localTheme), 19), 0L, 0L, 0L, 0, false, 0, 0, textStyle, subtitleComposer, 6, 65530);
                }
                return unit;
            // Kind 14 emits Disconnect.
            case 14:
                RowScope disconnectScope = (RowScope) scope;
                Composer disconnectComposer = (Composer) composerObject;
                int disconnectChanged = ((Integer) changedObject).intValue();
                disconnectScope.getClass();
                if ((disconnectChanged & 17) == 16 && disconnectComposer.getSkipping()) {
                    disconnectComposer.skipToGroupEnd();
                } else {
                    TextViews.text("Disconnect", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, disconnectComposer, 6, 131070);
                }
                return unit;
            // Kind 15 emits the app-key save label.
            case 15:
                RowScope saveKeyScope = (RowScope) scope;
                Composer saveKeyComposer = (Composer) composerObject;
                int saveKeyChanged = ((Integer) changedObject).intValue();
                saveKeyScope.getClass();
                if ((saveKeyChanged & 17) == 16 && saveKeyComposer.getSkipping()) {
                    saveKeyComposer.skipToGroupEnd();
                } else {
                    TextViews.text("Save App Key", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, saveKeyComposer, 6, 131070);
                }
                return unit;
            // Kind 16 emits the built-in default label.
            case 16:
                RowScope builtInScope = (RowScope) scope;
                Composer builtInComposer = (Composer) composerObject;
                int builtInChanged = ((Integer) changedObject).intValue();
                builtInScope.getClass();
                if ((builtInChanged & 17) == 16 && builtInComposer.getSkipping()) {
                    builtInComposer.skipToGroupEnd();
                } else {
                    TextViews.text("Use built-in default", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, builtInComposer, 6, 131070);
                }
                return unit;
            // Kind 17 emits the label for browsing existing Dropbox folders.
            case 17:
                RowScope browseScope = (RowScope) scope;
                Composer browseComposer = (Composer) composerObject;
                int browseChanged = ((Integer) changedObject).intValue();
                browseScope.getClass();
                if ((browseChanged & 17) == 16 && browseComposer.getSkipping()) {
                    browseComposer.skipToGroupEnd();
                } else {
                    TextViews.text("Browse existing Dropbox folders", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, browseComposer, 6, 131070);
                }
                return unit;
            // Kind 18 emits the passphrase generation label and is the highest kind with its own
            // case.
            case 18:
                RowScope generateScope = (RowScope) scope;
                Composer generateComposer = (Composer) composerObject;
                int generateChanged = ((Integer) changedObject).intValue();
                generateScope.getClass();
                if ((generateChanged & 17) == 16 && generateComposer.getSkipping()) {
                    generateComposer.skipToGroupEnd();
                } else {
                    TextViews.text("Generate passphrase", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, generateComposer, 6, 131070);
                }
                return unit;
            // Catches every kind outside 0 to 18, for example 19 or -1, and emits Copy, so a wrong
            // kind shows a Copy label instead of failing.
            default:
                RowScope defaultCopyScope = (RowScope) scope;
                Composer defaultCopyComposer = (Composer) composerObject;
                int defaultCopyChanged = ((Integer) changedObject).intValue();
                defaultCopyScope.getClass();
                if ((defaultCopyChanged & 17) == 16 && defaultCopyComposer.getSkipping()) {
                    defaultCopyComposer.skipToGroupEnd();
                } else {
                    TextViews.text("Copy", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, defaultCopyComposer, 6, 131070);
                }
                return unit;
        }
    }
}
