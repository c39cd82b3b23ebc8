/*
 * Builds the pending-deletions dialog for a Compose UI. Kind 0 wraps everything in a full-width
 * card inside an animated-visibility scope, and the card's body is another instance of this class
 * with kind 1 that lays out a column. The column lists local and Dropbox paths from the
 * DeletionReview, caps the list at 50 entries with an overflow line, and explains the two choices.
 * It ends with a keep-all button and a row holding dismiss and delete-and-sync buttons. Button
 * handlers live in the composer's remembered slots and are rebuilt only when their captured inputs
 * change, and the five MutableState objects are passed through to those handlers.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Compose calls this with a scope, the composer and the change flags; the expected scope type
 * depends on kind, so a mismatched pairing fails at the cast.
 */
public final class PendingDeletionsDialog implements Function3 {
    public final DeletionReview review;
    public final String remoteFolder;
    public final MutableState rememberKey;
    public final MutableState passphrase;
    public final MutableState vaultUri;
    public final MutableState encrypted;
    public final MutableState confirmPassphrase;
    /**
     * 0 selects the card wrapper, and any nonzero value builds the column body.
     */
    public final byte kind;

    /**
     * Arguments arrive in a different order than the fields are declared. Callers must follow this
     * constructor order: vaultUri, passphrase, confirmPassphrase, encrypted, rememberKey.
     */
    public PendingDeletionsDialog(DeletionReview review, String remoteFolder, MutableState vaultUri, MutableState passphrase, MutableState confirmPassphrase, MutableState encrypted, MutableState rememberKey, byte kind) {
        this.kind = kind;
        this.review = review;
        this.remoteFolder = remoteFolder;
        this.vaultUri = vaultUri;
        this.passphrase = passphrase;
        this.confirmPassphrase = confirmPassphrase;
        this.encrypted = encrypted;
        this.rememberKey = rememberKey;
    }

    @Override
    public final Object invoke(Object scope, Object composerObject, Object changedObject) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                AnimatedVisibilityScope visibilityScope = (AnimatedVisibilityScope) scope;
                Composer composer = (Composer) composerObject;
                int cardChanged = ((Integer) changedObject).intValue();
                visibilityScope.getClass();
                // Skipping is allowed only when the flags show no change and the composer reports
                // that it may skip; otherwise the card is emitted again.
                if ((cardChanged & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The card body is a new instance with kind 1 that gets the same review,
                    // folder and states in constructor order, wrapped in a remembered composable
                    // lambda under key -309192063.
                    Cards.Card(androidx.compose.foundation.layout.SizeKt.fillMaxWidth, null, null, null, ComposableLambdaKt.rememberComposableLambda(-309192063, true, new PendingDeletionsDialog(this.review, this.remoteFolder, this.vaultUri, this.passphrase, this.confirmPassphrase, this.encrypted, this.rememberKey, (byte) 1), composer, 54), composer, 24582);
                }
                return unit;
            default:
                ColumnScope columnScope = (ColumnScope) scope;
                Composer columnComposer = (Composer) composerObject;
                int columnChanged = ((Integer) changedObject).intValue();
                columnScope.getClass();
                if ((columnChanged & 17) == 16 && columnComposer.getSkipping()) {
                    columnComposer.skipToGroupEnd();
                } else {
                    // The column is emitted by hand: the policy, locals, key hash and modifier are
                    // computed first, then one node is started and its properties are set.
                    Modifier columnModifier = androidx.compose.foundation.layout.PaddingKt.padding();
                    ColumnPolicy columnPolicy = ColumnPolicies.of(new SpacedArrangement(4.0f), columnComposer, 6);
                    int columnKeyHash = columnComposer.getCompoundKeyHash();
                    CompositionLocalMap columnLocals = columnComposer.getCurrentCompositionLocalMap();
                    Modifier columnMaterialized = ComposeHelpers.materialize(columnComposer, columnModifier);
                    Function0 constructor = NodeOps.nodeConstructor;
                    // A new node is created through constructor only while composer.getInserting() is true.
                    // Otherwise the existing node is reused, and the property setters that follow
                    // apply in both cases.
                    columnComposer.startNode();
                    if (columnComposer.getInserting()) {
                        columnComposer.createNode(constructor);
                    } else {
                        columnComposer.useNode();
                    }
                    NodeUpdater.set(columnComposer, NodeOps.setPolicy, columnPolicy);
                    NodeUpdater.set(columnComposer, NodeOps.setLocals, columnLocals);
                    Function2 setKeyHash = NodeOps.setKeyHash;
                    // The key hash is applied only on insert or when the remembered value differs;
                    // for example, a stored 42 against a current 42 skips the call.
                    if (columnComposer.getInserting() || !Intrinsics.areEqual(columnComposer.rememberedValue(), columnKeyHash)) {
                        Strings.applyKeyHash(columnKeyHash, columnComposer, columnKeyHash, setKeyHash);
                    }
                    NodeUpdater.set(columnComposer, NodeOps.setModifier, columnMaterialized);
                    TextViews.text("Pending deletions", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, ((TypographySet) columnComposer.consume(TypographyKt.localTypography)).titleSmall, columnComposer, 6, 65534);
                    DeletionReview review = this.review;
                    Iterable localPaths = review.localPaths;
                    // Each local path becomes one prefixed line; collectionSizeOrDefault gives the
                    // real size when localPaths is a Collection and 10 otherwise, and is used only
                    // as the initial capacity.
                    ArrayList localLines = new ArrayList(CollectionsKt.collectionSizeOrDefault(localPaths, 10));
                    Iterator localIterator = localPaths.iterator();
                    while (localIterator.hasNext()) {
                        localLines.add("On this device: " + ((String) localIterator.next()));
                    }
                    Iterable remotePaths = review.remotePaths;
                    ArrayList remoteLines = new ArrayList(CollectionsKt.collectionSizeOrDefault(remotePaths, 10));
                    Iterator remoteIterator = remotePaths.iterator();
                    while (remoteIterator.hasNext()) {
                        remoteLines.add("In Dropbox: " + ((String) remoteIterator.next()));
                    }
                    // Local lines come first, so truncation drops remote lines before local ones;
                    // with 45 local and 20 remote paths, all 45 local lines and the first 5 remote
                    // lines are shown.
                    List lines = CollectionsKt.plus((java.util.Collection) localLines, (Iterable) remoteLines);
                    columnComposer.startReplaceGroup(-1723295361);
                    // Only the first 50 entries are listed
                    Iterator shownIterator = CollectionsKt.take(lines, 50).iterator();
                    while (shownIterator.hasNext()) {
                        TextViews.text((String) shownIterator.next(), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, columnComposer, 0, 131070);
                    }
                    columnComposer.endReplaceGroup();
                    // The overflow line appears only above 50 entries: 65 lines show 50 and then
                    // "…and 15 more", while exactly 50 lines show no overflow line.
                    if (lines.size() > 50) {
                        columnComposer.startReplaceGroup(-1882454087);
                        TextViews.text("\u2026and " + (lines.size() - 50) + " more", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, columnComposer, 0, 131070);
                        columnComposer.endReplaceGroup();
                    } else {
                        // The empty group keeps a group at this position on both branches, so
                        // moving between over and under 50 entries swaps groups by their distinct
                        // keys.
                        columnComposer.startReplaceGroup(-1882333001);
                        columnComposer.endReplaceGroup();
                    }
                    ProvidableCompositionLocal typographyLocal = TypographyKt.localTypography;
                    TextStyleSpec bodyStyle = ((TypographySet) columnComposer.consume(typographyLocal)).bodySmall;
                    TextViews.text("If you cleared or replaced the local folder and want to keep all cloud files, tap \"Keep all & re-sync\" to reset the sync baseline without deleting anything.", null, ColorTokens.tokenColor((ColorTheme) columnComposer.consume(ColorTokens.localTheme), 19), 0L, 0L, 0L, 0, false, 0, 0, bodyStyle, columnComposer, 0, 65530);
                    // totalCount() is read on each composition, so the number in this hint follows
                    // the current review.
                    TextViews.text("Otherwise, \"Delete " + review.totalCount() + " and sync\" deletes only the listed files (if anything else would be deleted, sync stops again).", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, ((TypographySet) columnComposer.consume(typographyLocal)).bodySmall, columnComposer, 0, 65534);
                    Modifier companion = Modifier.Companion;
                    VaultSyncAppKt.spacer(columnComposer, androidx.compose.foundation.layout.SizeKt.height(companion, 4.0f));
                    String remoteFolder = this.remoteFolder;
                    // changed(remoteFolder) runs on every pass before rememberedValue, so the
                    // composer's slot order stays the same whether or not the handler is rebuilt.
                    boolean remoteFolderChanged = columnComposer.changed(remoteFolder);
                    Object keepAllHandler = columnComposer.rememberedValue();
                    MutableState vaultUri = this.vaultUri;
                    MutableState passphrase = this.passphrase;
                    MutableState confirmPassphrase = this.confirmPassphrase;
                    MutableState encrypted = this.encrypted;
                    MutableState rememberKey = this.rememberKey;
                    Object empty = Composer.Companion.getEmpty();
                    // The keep-all handler is rebuilt only when remoteFolder changes or nothing was
                    // remembered yet. It does not capture the review, so a new review alone does
                    // not rebuild it.
                    if (remoteFolderChanged || keepAllHandler == empty) {
                        keepAllHandler = new KeepAllAction(remoteFolder, vaultUri, passphrase, confirmPassphrase, encrypted, rememberKey, (byte) 1);
                        columnComposer.updateRememberedValue(keepAllHandler);
                    }
                    // The keep-all button spans the full width and shows the shared
                    // keepAllButtonContent label.
                    ButtonsAndLaunchers.Button((Function0) keepAllHandler, androidx.compose.foundation.layout.SizeKt.fillMaxWidth, false, null, null, null, null, AppStatics.keepAllButtonContent, columnComposer, 805306416, 508);
                    // A second node, a row with 8-unit spacing and top alignment, is opened inside
                    // the column using the same policy, locals, key hash and modifier steps.
                    RowPolicy rowPolicy = RowPolicies.of(new SpacedArrangement(8.0f), UiDefaults.top, columnComposer, 6);
                    int rowKeyHash = columnComposer.getCompoundKeyHash();
                    CompositionLocalMap rowLocals = columnComposer.getCurrentCompositionLocalMap();
                    Modifier rowMaterialized = ComposeHelpers.materialize(columnComposer, companion);
                    Function0 rowConstructor = NodeOps.nodeConstructor;
                    columnComposer.startNode();
                    if (columnComposer.getInserting()) {
                        columnComposer.createNode(rowConstructor);
                    } else {
                        columnComposer.useNode();
                    }
                    NodeUpdater.set(columnComposer, NodeOps.setPolicy, rowPolicy);
                    NodeUpdater.set(columnComposer, NodeOps.setLocals, rowLocals);
                    Function2 rowSetKeyHash = NodeOps.setKeyHash;
                    if (columnComposer.getInserting() || !Intrinsics.areEqual(columnComposer.rememberedValue(), rowKeyHash)) {
                        Strings.applyKeyHash(rowKeyHash, columnComposer, rowKeyHash, rowSetKeyHash);
                    }
                    NodeUpdater.set(columnComposer, NodeOps.setModifier, rowMaterialized);
                    // The dismiss handler captures nothing from this dialog, so it is built once
                    // with kind 3 and reused on every later pass.
                    Object dismissHandler = columnComposer.rememberedValue();
                    if (dismissHandler == empty) {
                        dismissHandler = new DismissAction((byte) 3);
                        columnComposer.updateRememberedValue(dismissHandler);
                    }
                    ButtonsAndLaunchers.TextButton((Function0) dismissHandler, null, false, null, null, null, null, AppStatics.dismissButtonContent, columnComposer, 805306374, 510);
                    // The non-short-circuit | makes both changed calls run every time, so each
                    // keeps its slot; with || a changed folder would skip the review check and
                    // shift the later slots.
                    boolean confirmInvalid = columnComposer.changed(remoteFolder) | columnComposer.changedInstance(review);
                    Object confirmHandler = columnComposer.rememberedValue();
                    if (confirmInvalid || confirmHandler == empty) {
                        // Unlike the keep-all handler, the confirm handler captures the review, so
                        // either a new review or a new folder rebuilds it.
                        confirmHandler = new ConfirmAction(review, remoteFolder, vaultUri, passphrase, confirmPassphrase, encrypted, rememberKey);
                        columnComposer.updateRememberedValue(confirmHandler);
                    }
                    // The outlined button's label is a remembered composable lambda built from the
                    // review with kind 1 under key 937068791.
                    ButtonsAndLaunchers.OutlinedButton((Function0) confirmHandler, null, false, null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(937068791, true, new DeleteAndSyncLabel(review, (byte) 1), columnComposer, 54), columnComposer, 805306368, 510);
                    // The first endNode closes the row and the second closes the column, matching
                    // the two startNode calls in reverse order.
                    columnComposer.endNode();
                    columnComposer.endNode();
                }
                return unit;
        }
    }
}
