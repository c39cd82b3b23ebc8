/*
 * Renders the settings screen as one column of sections. Every value is read from the MutableState
 * fields the screen was built with, and user choices are written back into those states, into
 * preferences or to the sync manager. invoke lays out the column, and content emits the sections
 * in a fixed order. Each if/else opens a group under its own key in both branches, even when one
 * branch is empty, so Compose knows which content to replace when a condition flips. Clicks go
 * through action, and labelled switches go through switchRow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.ProgressBar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ViewNodes;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The content of the settings screen: status and progress, the recovery key of a new vault, the
 * deletion review, the local folder, the Dropbox connection and app key, the remote folder, the
 * encryption passphrase, "Sync now", the auto-sync settings and the crash log.
 */
public final class SettingsScreenContent implements Function3<Object, Composer, Integer, Unit> {
    /**
     * Called by the recovery button, which appears only in the encryption section.
     */
    public final Function0<Object> onRecover;
    /**
     * Launched with the vault URI that holds at click time, whether choosing or changing the local
     * folder.
     */
    public final ManagedActivityResultLauncher folderLauncher;
    /**
     * Only handed on to the auto-sync settings section.
     */
    public final ManagedActivityResultLauncher permissionLauncher;
    /**
     * Holds a SyncUiState. content reads it once, and it is also handed to the preference and
     * remote-folder helpers, which may update it.
     */
    public final MutableState<Object> uiState;
    public final MutableState<Object> providerPickerOpen;
    public final MutableState<Object> selectedProvider;
    public final MutableState<Object> autosyncEnabled;
    public final MutableState<Object> showAppKey;
    public final MutableState<Object> customDropboxAppKey;
    public final MutableState<Object> vaultUri;
    public final MutableState<Object> encrypted;
    public final MutableState<Object> remoteFolderEncrypted;
    public final MutableState<Object> remoteFolderPlain;
    public final MutableState<Object> showFolderDialog;
    public final MutableState<Object> passphrase;
    public final MutableState<Object> confirmPassphrase;
    public final MutableState<Object> passphraseVisible;
    public final MutableState<Object> rememberKeyForAutosync;
    public final MutableState<Object> folderPathInput;
    public final MutableState<Object> autosyncIntervalMin;
    public final MutableState<Object> autosyncWifiOnly;
    public final MutableState<Object> notificationsGranted;
    public final MutableState<Object> intervalMenuExpanded;
    public final MutableState<Object> accessStatus;
    /**
     * Holds a Boolean that is flipped rather than set to a fixed value, so every disconnect or
     * crash-log clear is a real change of state.
     */
    public final MutableState<Object> statusRefreshKey;
    /**
     * Also cast to Activity when connecting Dropbox, so that button needs the context to be an
     * Activity.
     */
    public final Context context;
    public final SharedPreferences preferences;
    /**
     * The remote folder in effect. It is shown after a "/" prefix and is passed to browse and to
     * sync.
     */
    public final String currentRemoteFolder;

    public SettingsScreenContent(Function0<Object> onRecover, ManagedActivityResultLauncher folderLauncher, ManagedActivityResultLauncher permissionLauncher,
            MutableState<Object> uiState, MutableState<Object> providerPickerOpen, MutableState<Object> selectedProvider,
            MutableState<Object> autosyncEnabled, MutableState<Object> showAppKey,
            MutableState<Object> customDropboxAppKey, MutableState<Object> vaultUri, MutableState<Object> encrypted,
            MutableState<Object> remoteFolderEncrypted, MutableState<Object> remoteFolderPlain,
            MutableState<Object> showFolderDialog, MutableState<Object> passphrase,
            MutableState<Object> confirmPassphrase, MutableState<Object> passphraseVisible,
            MutableState<Object> rememberKeyForAutosync, MutableState<Object> folderPathInput,
            MutableState<Object> autosyncIntervalMin, MutableState<Object> autosyncWifiOnly,
            MutableState<Object> notificationsGranted, MutableState<Object> intervalMenuExpanded,
            MutableState<Object> accessStatus, MutableState<Object> statusRefreshKey, Context context,
            SharedPreferences preferences, String currentRemoteFolder) {
        this.onRecover = onRecover;
        this.folderLauncher = folderLauncher;
        this.permissionLauncher = permissionLauncher;
        this.uiState = uiState;
        this.providerPickerOpen = providerPickerOpen;
        this.selectedProvider = selectedProvider;
        this.autosyncEnabled = autosyncEnabled;
        this.showAppKey = showAppKey;
        this.customDropboxAppKey = customDropboxAppKey;
        this.vaultUri = vaultUri;
        this.encrypted = encrypted;
        this.remoteFolderEncrypted = remoteFolderEncrypted;
        this.remoteFolderPlain = remoteFolderPlain;
        this.showFolderDialog = showFolderDialog;
        this.passphrase = passphrase;
        this.confirmPassphrase = confirmPassphrase;
        this.passphraseVisible = passphraseVisible;
        this.rememberKeyForAutosync = rememberKeyForAutosync;
        this.folderPathInput = folderPathInput;
        this.autosyncIntervalMin = autosyncIntervalMin;
        this.autosyncWifiOnly = autosyncWifiOnly;
        this.notificationsGranted = notificationsGranted;
        this.intervalMenuExpanded = intervalMenuExpanded;
        this.accessStatus = accessStatus;
        this.statusRefreshKey = statusRefreshKey;
        this.context = context;
        this.preferences = preferences;
        this.currentRemoteFolder = currentRemoteFolder;
    }

    @Override
    public final Unit invoke(Object innerPadding, Composer composer, Integer changed) {
        // The column's lambda gets its own composer, and content emits every section through that
        // composer.
        VaultSyncAppKt.column(composer, androidx.compose.foundation.layout.PaddingKt.padding(), (c, ch) -> {
            content(c);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    private void content(Composer c) {
        // Read once per run of content; every section below uses this snapshot, and a new uiState
        // value recomposes this content.
        SyncUiState state = (SyncUiState) uiState.getValue();
        // consume reads the current typography from the composition. Its text styles are used for
        // the section titles and the small print.
        TypographySet typography = (TypographySet) c.consume(TypographyKt.localTypography);
        // rememberComposableLambda keeps one lambda object under this key across recompositions
        // and calls it in place here.
        CompiledCalls.rememberComposableLambda(-1554097262, new SyncDialogButton((byte) 13), c).invoke(AnimatedVisibilityScope.INSTANCE, c, 6);
        text(c, state.status, null);

        // Progress of a running sync, and its cancel button.
        if (state.isSyncing) {
            c.startReplaceGroup(-1554097263);
            // Example: done 3 and total 10 give a determinate bar with max 10 at 3, plus a "3 /
            // 10" label. A total of 0 gives an indeterminate bar with max 1 and no label.
            int done = state.progressDone;
            int total = state.progressTotal;
            // The first lambda builds the horizontal bar from a context, and the second sets it
            // from the done and total captured here.
            ViewNodes.emit(c, context -> new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal),
                    bar -> {
                        bar.setIndeterminate(total <= 0);
                        // The max is at least 1, so a total of 0 or less never sets a zero or
                        // negative maximum.
                        bar.setMax(Math.max(total, 1));
                        bar.setProgress(done);
                        return Unit.INSTANCE;
                    }, null);
            if (total > 0) {
                c.startReplaceGroup(-1554097264);
                text(c, done + " / " + total, null);
                c.endReplaceGroup();
            } else {
                c.startReplaceGroup(-1554097265);
                c.endReplaceGroup();
            }
            // The click calls cancel on the sync manager through action.
            ButtonsAndLaunchers.TextButton(action(DropboxSyncManager.INSTANCE::cancel), null, false, null, null, null, null,
                    CompiledCalls.rememberComposableLambda(-1554097266, new SyncDialogButton((byte) 3), c), c, 0, 510);
            c.endReplaceGroup();
        } else {
            c.startReplaceGroup(-1554097267);
            c.endReplaceGroup();
        }

        // The recovery key of a vault just created, shown once.
        String recoveryKey = state.newVaultInfo;
        // The section appears whenever newVaultInfo is non-null. Its second button asks the sync
        // manager to dismiss it.
        if (recoveryKey != null) {
            c.startReplaceGroup(-1554097268);
            text(c, "Recovery key", typography.titleMedium);
            text(c, recoveryKey, null);
            text(c, "Keep it somewhere safe: it is the only way back into the vault if the passphrase is lost.",
                    typography.bodySmall);
            VaultSyncAppKt.row(c, (c2, ch2) -> {
                // Copies the key string captured in this composition, not a value read again at
                // click time.
                ButtonsAndLaunchers.TextButton(action(() -> AppHelpersKt.copyToClipboard(context, "VaultSync recovery key", recoveryKey)), null,
                        false, null, null, null, null, CompiledCalls.rememberComposableLambda(-1554097269, new SyncDialogButton((byte) 6), c2), c2, 0,
                        510);
                ButtonsAndLaunchers.TextButton(action(DropboxSyncManager.INSTANCE::dismissNewVaultInfo), null, false, null, null, null, null,
                        CompiledCalls.rememberComposableLambda(-1554097270, new SyncDialogButton((byte) 7), c2), c2, 0, 510);
                return Unit.INSTANCE;
            });
            c.endReplaceGroup();
        } else {
            c.startReplaceGroup(-1554097271);
            c.endReplaceGroup();
        }

        // Deletions waiting for review.
        DeletionReview review = state.pendingDeletion;
        // While a review is pending, the dialog is built from the review, the remote folder, and
        // the folder, passphrase, encryption and remember-key states.
        if (review != null) {
            c.startReplaceGroup(-1554097272);
            CompiledCalls.rememberComposableLambda(-1554097273, new PendingDeletionsDialog(review, currentRemoteFolder, vaultUri, passphrase,
                    confirmPassphrase, encrypted, rememberKeyForAutosync, (byte) 0), c).invoke(AnimatedVisibilityScope.INSTANCE, c, 6);
            c.endReplaceGroup();
        } else {
            c.startReplaceGroup(-1554097274);
            c.endReplaceGroup();
        }

        // Local folder.
        text(c, "Local folder", typography.titleMedium);
        // Read once and reused below. null selects "No folder chosen" and the "Choose folder"
        // label, and it also keeps canSync false.
        Uri folder = (Uri) vaultUri.getValue();
        text(c, folder == null ? "No folder chosen" : folder.toString(), typography.bodySmall);
        // The launcher gets the state's value at click time, not the folder captured above.
        ButtonsAndLaunchers.OutlinedButton(action(() -> folderLauncher.launch(vaultUri.getValue())), null, false, null, null, null, null, null,
                VaultSyncAppKt.label(c, -1554097275, folder == null ? "Choose folder" : "Change folder"), c, 0, 510);

        // Cloud provider and Dropbox connection.
        text(c, "Cloud storage", typography.titleMedium);
        // provider.label is read directly, so selectedProvider must always hold a CloudProvider.
        CloudProvider provider = (CloudProvider) selectedProvider.getValue();
        // Each click inverts the stored Boolean, opening or closing the picker.
        ButtonsAndLaunchers.OutlinedButton(action(() -> providerPickerOpen.setValue(!(Boolean) providerPickerOpen.getValue())), null, false, null,
                null, null, null, null, VaultSyncAppKt.label(c, -1554097276, "Provider: " + provider.label), c, 0, 510);
        if ((Boolean) providerPickerOpen.getValue()) {
            c.startReplaceGroup(-1554097277);
            // One button per CloudProvider constant, each in its own group. Picking one stores it
            // and closes the picker in the same click.
            for (CloudProvider option : CloudProvider.values()) {
                c.startReplaceGroup(-1554097278);
                ButtonsAndLaunchers.TextButton(action(() -> {
                    selectedProvider.setValue(option);
                    providerPickerOpen.setValue(false);
                }), null, false, null, null, null, null, VaultSyncAppKt.label(c, -1554097279, option.label), c, 0, 510);
                c.endReplaceGroup();
            }
            c.endReplaceGroup();
        } else {
            c.startReplaceGroup(-1554097280);
            c.endReplaceGroup();
        }
        // Dropbox access is read again whenever the sign-in state changes.
        Effects.LaunchedEffect(c, new AccessStatusRefresh(context, accessStatus, null, (byte) 2), state.isLinked);
        if (state.isLinked) {
            c.startReplaceGroup(-1554097281);
            text(c, "Dropbox: connected", null);
            // Disconnects first, then flips statusRefreshKey so the change counts as new state.
            ButtonsAndLaunchers.OutlinedButton(action(() -> {
                DropboxSyncManager.INSTANCE.disconnect();
                statusRefreshKey.setValue(!(Boolean) statusRefreshKey.getValue());
            }), null, false, null, null, null, null, null, CompiledCalls.rememberComposableLambda(-1554097282, new SyncDialogButton((byte) 14), c), c,
                    0, 510);
            c.endReplaceGroup();
        } else {
            c.startReplaceGroup(-1554097283);
            // While authInProgress is true, the waiting text replaces "not connected".
            text(c, state.authInProgress ? "Dropbox: waiting for sign-in\u2026" : "Dropbox: not connected", null);
            // The cast needs the screen's context to be an Activity.
            ButtonsAndLaunchers.Button(action(() -> DropboxSyncManager.INSTANCE.connect((Activity) context)), null, false, null, null, null,
                    null, VaultSyncAppKt.label(c, -1554097284, "Connect Dropbox"), c, 0, 510);
            c.endReplaceGroup();
        }
        // The label follows showAppKey: it reads "Hide app key" while the key field is open.
        ButtonsAndLaunchers.TextButton(action(() -> showAppKey.setValue(!(Boolean) showAppKey.getValue())), null, false, null, null, null, null,
                VaultSyncAppKt.label(c, -1554097285, (Boolean) showAppKey.getValue() ? "Hide app key" : "Dropbox app key"),
                c, 0, 510);
        if ((Boolean) showAppKey.getValue()) {
            c.startReplaceGroup(-1554097286);
            text(c, "Leave empty to use the built-in Dropbox app, or enter the key of your own Dropbox app.",
                    typography.bodySmall);
            VaultSyncAppKt.field(c, customDropboxAppKey, "Dropbox app key", false);
            VaultSyncAppKt.row(c, (c2, ch2) -> {
                // Surrounding whitespace is trimmed before saving, so "  abc " is stored as "abc".
                ButtonsAndLaunchers.Button(action(() -> DropboxSyncManager.INSTANCE.saveAppKey(
                        ((String) customDropboxAppKey.getValue()).trim())), null, false, null, null, null, null,
                        CompiledCalls.rememberComposableLambda(-1554097287, new SyncDialogButton((byte) 15), c2), c2, 0, 510);
                // Empties the field and saves an empty key. The help text above ties an empty key
                // to the built-in app.
                ButtonsAndLaunchers.TextButton(action(() -> {
                    customDropboxAppKey.setValue("");
                    DropboxSyncManager.INSTANCE.saveAppKey("");
                }), null, false, null, null, null, null, CompiledCalls.rememberComposableLambda(-1554097288, new SyncDialogButton((byte) 16), c2), c2,
                        0, 510);
                return Unit.INSTANCE;
            });
            c.endReplaceGroup();
        } else {
            c.startReplaceGroup(-1554097289);
            c.endReplaceGroup();
        }

        // Remote folder.
        text(c, "Dropbox folder", typography.titleMedium);
        // Shows the folder in effect, not the text typed into the field below.
        text(c, "/" + currentRemoteFolder, null);
        VaultSyncAppKt.field(c, folderPathInput, "New folder path", false);
        ButtonsAndLaunchers.OutlinedButton(action(() -> {
            // Read at click time, so the handler sees what is currently typed.
            String path = (String) folderPathInput.getValue();
            // setRemoteFolder receives the raw typed path together with the preference,
            // encryption, folder and UI states it may update.
            AppHelpersKt.setRemoteFolder(preferences, encrypted, remoteFolderEncrypted, remoteFolderPlain, uiState,
                    path);
            // The typed path stays in the field when it was refused.
            try {
                // The same path is run through normalize only to decide about the field: it is
                // emptied just when normalize returns normally.
                RemoteFolderPath.normalize(path);
                folderPathInput.setValue("");
            } catch (IllegalArgumentException refused) {
            }
        }), null, false, null, null, null, null, null, VaultSyncAppKt.label(c, -1554097290, "Set folder"), c, 0, 510);
        // Opens the folder dialog and asks the sync manager to list the current remote folder.
        ButtonsAndLaunchers.OutlinedButton(action(() -> {
            showFolderDialog.setValue(true);
            DropboxSyncManager.INSTANCE.browse(currentRemoteFolder);
        }), null, state.isLinked, null, null, null, null, null, CompiledCalls.rememberComposableLambda(-1554097291, new SyncDialogButton((byte) 17), c),
                c, 0, 506);

        // Encryption.
        text(c, "Encryption", typography.titleMedium);
        // A new VaultPreferenceHandler is built on each toggle and receives the switch's new
        // value.
        switchRow(c, "End-to-end encryption", (Boolean) encrypted.getValue(),
                checked -> new VaultPreferenceHandler(preferences, encrypted, uiState, (byte) 2).invoke(checked));
        if ((Boolean) encrypted.getValue()) {
            c.startReplaceGroup(-1554097292);
            // Both passphrase fields receive !visible, so the "Show passphrase" switch changes
            // both of them together.
            boolean visible = (Boolean) passphraseVisible.getValue();
            VaultSyncAppKt.field(c, passphrase, "Passphrase", !visible);
            VaultSyncAppKt.field(c, confirmPassphrase, "Confirm passphrase", !visible);
            text(c, "At least 12 characters. Type it twice only when creating a new encrypted vault.",
                    typography.bodySmall);
            switchRow(c, "Show passphrase", visible, checked -> passphraseVisible.setValue(checked));
            VaultSyncAppKt.row(c, (c2, ch2) -> {
                ButtonsAndLaunchers.OutlinedButton(action(() -> {
                    // Fills both fields with the same generated value and turns visibility on, so
                    // the new passphrase can be read and copied.
                    String generated = generatePassphrase();
                    passphrase.setValue(generated);
                    confirmPassphrase.setValue(generated);
                    passphraseVisible.setValue(true);
                }), null, false, null, null, null, null, null, CompiledCalls.rememberComposableLambda(-1554097293, new SyncDialogButton((byte) 18), c2),
                        c2, 0, 510);
                // Copies the passphrase state's value as it stands at click time.
                ButtonsAndLaunchers.TextButton(action(() -> AppHelpersKt.copyToClipboard(context, "VaultSync passphrase",
                        (String) passphrase.getValue())), null, false, null, null, null, null,
                        CompiledCalls.rememberComposableLambda(-1554097294, new SyncDialogButton((byte) 19), c2), c2, 0, 510);
                return Unit.INSTANCE;
            });
            switchRow(c, "Remember key for auto-sync", (Boolean) rememberKeyForAutosync.getValue(), checked -> {
                rememberKeyForAutosync.setValue(checked);
                // The state is set first so the switch updates at once; SharedPreferences.apply
                // writes the flag in the background.
                preferences.edit().putBoolean("remember_key_for_autosync", checked).apply();
                // Turning it off forgets the key kept for background syncs.
                if (!checked) {
                    DropboxSyncManager.INSTANCE.clearCachedMasterKey();
                }
            });
            // onRecover::invoke adapts the Function0 to the Runnable that action takes, and its
            // result is dropped.
            ButtonsAndLaunchers.TextButton(action(onRecover::invoke), null, false, null, null, null, null,
                    CompiledCalls.rememberComposableLambda(-1554097295, new SyncDialogButton((byte) 1), c), c, 0, 510);
            c.endReplaceGroup();
        } else {
            c.startReplaceGroup(-1554097296);
            c.endReplaceGroup();
        }

        // Sync now: needs a folder and a Dropbox sign-in, and no sync running.
        boolean canSync = folder != null && state.isLinked && !state.isSyncing;
        // canSync examples: a chosen folder, a linked account and no running sync give true; any
        // running sync gives false. The click passes the states themselves along with
        // DeletionReview.NONE and false.
        ButtonsAndLaunchers.Button(action(() -> AppHelpersKt.startSync(currentRemoteFolder, vaultUri, passphrase, confirmPassphrase, encrypted,
                rememberKeyForAutosync, DeletionReview.NONE, false)), null, canSync, null, null, null, null,
                VaultSyncAppKt.label(c, -1554097297, "Sync now"), c, 0, 506);

        // Auto-sync settings.
        CompiledCalls.rememberComposableLambda(-1554097298, new SyncSettingsScreen(permissionLauncher, preferences, context, autosyncEnabled,
                autosyncIntervalMin, autosyncWifiOnly, vaultUri, accessStatus, notificationsGranted, intervalMenuExpanded,
                (byte) 0), c).invoke(ColumnScope.INSTANCE, c, 6);

        // Crash log, kept on this device only.
        text(c, "Crash log", typography.titleMedium);
        // readCrashLog runs on every run of content, so the shown log is the one read at the last
        // recomposition.
        String log = CrashLogger.readCrashLog(context);
        text(c, log.isEmpty() ? "No crashes logged." : log, typography.bodySmall);
        // The copy and clear buttons appear only when the log has text.
        if (!log.isEmpty()) {
            c.startReplaceGroup(-1554097299);
            VaultSyncAppKt.row(c, (c2, ch2) -> {
                ButtonsAndLaunchers.TextButton(action(() -> AppHelpersKt.copyToClipboard(context, "VaultSync crash log", log)), null, false,
                        null, null, null, null, CompiledCalls.rememberComposableLambda(-1554097300, new SyncDialogButton((byte) 8), c2), c2, 0, 510);
                ButtonsAndLaunchers.TextButton(action(() -> {
                    // After clearing, statusRefreshKey is flipped so the clear counts as new
                    // state.
                    CrashLogger.clearCrashLog(context);
                    statusRefreshKey.setValue(!(Boolean) statusRefreshKey.getValue());
                }), null, false, null, null, null, null, CompiledCalls.rememberComposableLambda(-1554097301, new SyncDialogButton((byte) 9), c2), c2, 0,
                        510);
                return Unit.INSTANCE;
            });
            c.endReplaceGroup();
        } else {
            c.startReplaceGroup(-1554097302);
            c.endReplaceGroup();
        }
    }

    /** Eight words of the word pool joined by "-", each picked uniformly. */
    private static String generatePassphrase() {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            // nextInt(length) gives an index from 0 to length − 1. Picks are independent, so a
            // word may repeat, and a pool of N words gives N⁸ outcomes; 2048 words give 2⁸⁸.
            words.add(WordPool.WORDS[WordPool.RANDOM.nextInt(WordPool.WORDS.length)]);
        }
        return String.join("-", words);
    }

    private static void text(Composer c, String text, TextStyleSpec style) {
        TextViews.text(text, null, 0L, 0L, 0L, 0L, 0, false, 0, 0, style, c, 0, style == null ? 131070 : 65534);
    }

    /** A label and a switch in a row; a tap anywhere on the row toggles it (Modifier.toggleable). */
    private static void switchRow(Composer c, String label, boolean checked, Consumer<Boolean> onChange) {
        ViewNodes.emit(c, context -> {
            android.widget.LinearLayout row = new android.widget.LinearLayout(context);
            row.setOrientation(android.widget.LinearLayout.HORIZONTAL);
            return row;
        }, row -> {
            // checked is the value captured in this composition, so a tap reports its inverse. The
            // switch changes only once the receiver stores that value.
            row.setOnClickListener(v -> onChange.accept(!checked));
            return Unit.INSTANCE;
        }, (c2, ch2) -> {
            text(c2, label, null);
            // The switch reports its own new value to the same onChange that a row tap uses.
            androidx.compose.material3.SwitchKt.Switch(checked, value -> {
                onChange.accept(value);
                return Unit.INSTANCE;
            }, null, false, null, c2, 0, 124);
            return Unit.INSTANCE;
        });
    }

    /** A click handler that runs block. */
    static Function0<Unit> action(Runnable block) {
        // Each call makes a new lambda object that captures block.
        return () -> {
            block.run();
            return Unit.INSTANCE;
        };
    }
}
