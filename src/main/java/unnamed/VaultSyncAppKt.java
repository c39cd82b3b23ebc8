/*
 * VaultSyncApp keeps four remembered states: whether the dialog shows, plus the three typed
 * fields. It always draws the settings screen and adds the recovery dialog only while showRecovery
 * is true. Field and button lambdas write into those states, and each write triggers
 * recomposition. The confirm button runs PassphraseRecoveryAction over the same state objects and
 * then hides the dialog. The helpers emit plain Android views through ViewNodes.emit and wrap text
 * in remembered composable lambdas.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.ViewNodes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The app's root composable (VaultSyncApp.kt in compiled form): the settings screen, and the dialog
 * that recovers the encrypted vault with its recovery key and sets a new passphrase. The settings
 * screen's onRecover opens that dialog. Also the small layout helpers the screens use.
 */
public final class VaultSyncAppKt {
    /** Text shown as typed (Compose's VisualTransformation.None). */
    private static final TextTransformation PLAIN = new TextTransformation() {
    };
    /** The interactions of a field the stand-in does not track: never focused. */
    private static final InteractionFlow NOT_FOCUSED = () -> false;
    /** The cursor colour, black. */
    private static final SolidFill CURSOR = new SolidFill(ColorValue.BLACK);

    private VaultSyncAppKt() {
    }

    public static void VaultSyncApp(Composer composer, int changed) {
        // The restart group lets Compose rerun only this function; the group is closed at
        // endRestartGroup, where the rerun lambda is registered.
        composer = composer.startRestartGroup(-1125402153);
        // The function has no parameters, so a zero changed mask while the composer is skipping
        // means there is nothing new, and the previous output is kept.
        if (changed == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // The sync manager needs the app context before the screen reads its state.
            if (DropboxSyncManager.appContext == null) {
                DropboxSyncManager.INSTANCE.attach(context);
            }
            // These slots are matched by call order, so the four remember calls must run in the
            // same order on every pass; reordering them or making one conditional mixes up the
            // states.
            MutableState<Object> showRecovery = remember(composer, false);
            MutableState<Object> recoveryCode = remember(composer, "");
            MutableState<Object> newPassphrase = remember(composer, "");
            MutableState<Object> confirmPassphrase = remember(composer, "");
            // The opener is created once, so SettingsScreen receives the same function instance on
            // every pass and does not see that argument as changed.
            Object openRecovery = composer.rememberedValue();
            if (openRecovery == Composer.Companion.getEmpty()) {
                openRecovery = (Function0<Unit>) () -> {
                    showRecovery.setValue(true);
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(openRecovery);
            }
            AppHelpersKt.SettingsScreen((Function0) openRecovery, composer, 0);
            if ((Boolean) showRecovery.getValue()) {
                // Separate replace-group keys for the two branches keep the dialog's slots apart
                // from the empty branch when showRecovery flips.
                composer.startReplaceGroup(-1987153020);
                // The vault name is read from the config preferences on every pass while the
                // dialog is open; mode 0 is Context.MODE_PRIVATE.
                SharedPreferences preferences = context.getSharedPreferences("config", 0);
                String vaultName = preferences.getString("remote_folder_encrypted", "VaultSyncEncrypted");
                PassphraseRecoveryAction recover = new PassphraseRecoveryAction(vaultName == null ? "VaultSyncEncrypted"
                        : vaultName, recoveryCode, newPassphrase, confirmPassphrase);
                String passphrase = (String) newPassphrase.getValue();
                // The new passphrase is typed twice; the recovery runs only when both agree.
                boolean ready = !((String) recoveryCode.getValue()).isBlank() && passphrase.length() >= 12
                        && passphrase.equals(confirmPassphrase.getValue());
                // Closing only hides the dialog; the typed values stay in their states and
                // reappear the next time it opens.
                Function0<Object> close = () -> {
                    showRecovery.setValue(false);
                    return Unit.INSTANCE;
                };
                // The fixed keys let rememberComposableLambda keep one lambda object across
                // recompositions.
                ComposableLambda confirm = CompiledCalls.rememberComposableLambda(-1211958861, (Function2<Composer, Integer, Unit>) (c, ch) -> {
                    // ready is captured at composition time; the click runs the recovery first and
                    // then hides the dialog.
                    ButtonsAndLaunchers.Button(() -> {
                        recover.invoke();
                        showRecovery.setValue(false);
                        return Unit.INSTANCE;
                    }, null, ready, null, null, null, null, label(c, -1093316312, "Set new passphrase"), c,
                            0, 506);
                    ButtonsAndLaunchers.TextButton(close, null, false, null, null, null, null, CompiledCalls.rememberComposableLambda(-1093316311, new SyncDialogButton((byte) 3), c), c, 0, 510);
                    return Unit.INSTANCE;
                }, composer);
                ComposableLambda fields = CompiledCalls.rememberComposableLambda(-1211958862, (Function2<Composer, Integer, Unit>) (c, ch) -> {
                    column(c, Modifier.Companion, (c2, ch2) -> {
                        TextViews.text("Type the recovery key (VS3-\u2026) and a new passphrase of at least 12 characters twice.",
                                null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, c2, 0, 131070);
                        // Only the two passphrase fields are masked; the recovery key is shown as
                        // typed.
                        field(c2, recoveryCode, "Recovery key", false);
                        field(c2, newPassphrase, "New passphrase", true);
                        field(c2, confirmPassphrase, "Confirm new passphrase", true);
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                }, composer);
                // The same close function serves as the dialog's first argument and as the cancel
                // button's action.
                AppHelpersKt.AppDialog(close, confirm, null, title(composer, "Recover encrypted vault"), fields, null,
                        0L, 0L, 0L, 0L, null, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1986852341);
                composer.endReplaceGroup();
            }
        }
        // endRestartGroup returns null when this pass read nothing that could invalidate it;
        // otherwise the lambda reruns VaultSyncApp.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, ignored) -> {
                // OR-ing in 1 sets the force bit of the changed mask, so the rerun is never
                // skipped.
                VaultSyncApp(c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Starts the recovery: the new passphrase rewraps the vault key of the encrypted folder
     * vaultName (see PassphraseRecoveryAction, the reference to this function).
     */
    public static void triggerRecovery(String vaultName, MutableState recoveryCode, MutableState passphrase,
            MutableState confirmPassphrase) {
        // Builds the same action that the dialog's button uses and invokes it at once.
        new PassphraseRecoveryAction(vaultName, recoveryCode, passphrase, confirmPassphrase).invoke();
    }

    /** Spacer: an empty view sized by modifier. */
    public static void spacer(Composer composer, Modifier modifier) {
        // No content is passed and the update lambda does nothing, so only the modifier shapes the
        // view.
        ViewNodes.emit(composer, modifier, View::new, view -> Unit.INSTANCE, null);
    }

    /** A vertical box of content. */
    public static void column(Composer composer, Modifier modifier, Function2<? super Composer, ? super Integer, Unit> content) {
        // The factory builds the LinearLayout, and the empty update lambda sets nothing again on
        // recomposition.
        ViewNodes.emit(composer, modifier, context -> {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            return column;
        }, view -> Unit.INSTANCE, content);
    }

    /** A horizontal box of content. */
    public static void row(Composer composer, Function2<? super Composer, ? super Integer, Unit> content) {
        // Unlike column, row always uses the empty Modifier, so callers cannot size it.
        ViewNodes.emit(composer, Modifier.Companion, context -> {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            return row;
        }, view -> Unit.INSTANCE, content);
    }

    /** A button label (a row content lambda showing text), remembered under key. */
    public static ComposableLambda label(Composer composer, int key, String text) {
        return CompiledCalls.rememberComposableLambda(key, new ButtonLabel(text), composer);
    }

    /** A plain text slot (a dialog title). */
    private static ComposableLambda title(Composer composer, String text) {
        return CompiledCalls.rememberComposableLambda(-1211958863, (Function2<Composer, Integer, Unit>) (c, ch) -> {
            TextViews.text(text, null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, c, 0, 131070);
            return Unit.INSTANCE;
        }, composer);
    }

    /** A one-line text field bound to state, with its label; secret fields are masked. */
    public static void field(Composer composer, MutableState state, String label, boolean secret) {
        // The field shows the state's current text and writes every edit straight back, so the
        // state holds the only copy. The label lambda is keyed by the label's hashCode, so fields
        // with equal label text share one key.
        AppHelpersKt.TextInput((String) state.getValue(), value -> {
            state.setValue(value);
            return Unit.INSTANCE;
        }, Modifier.Companion, true, false, TextStyleSpec.DEFAULT, KeyboardOptionsDefaults.INSTANCE, KeyboardActions.DEFAULT, true, 1, 1,
                secret ? PasswordVisualTransformation.INSTANCE : PLAIN, TextLayoutCallbacks.NONE, NOT_FOCUSED, CURSOR,
                CompiledCalls.rememberComposableLambda(label.hashCode(), new FieldLabel(label), composer), composer, 0);
    }

    /**
     * On the first composition the slot holds Composer's Empty marker, so a state is created and
     * stored there. Structural equality means that setting an equal value, such as the same
     * string, triggers no recomposition.
     */
    private static MutableState<Object> remember(Composer composer, Object initial) {
        Object value = composer.rememberedValue();
        if (value == Composer.Companion.getEmpty()) {
            value = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(value);
        }
        return (MutableState<Object>) value;
    }
}
