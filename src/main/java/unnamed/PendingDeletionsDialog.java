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
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 draws the outer container and nests a copy of itself with kind 1 as its content. Kind 1,
 * the default branch, lays out the list and the buttons.
 */
public final class PendingDeletionsDialog implements Function3 {
    public final DeletionReview pendingChanges;
    public final String vaultPath;
    public final MutableState visibleState;
    public final MutableState confirmState;
    public final MutableState passphraseState;
    public final MutableState businessState;
    public final MutableState errorState;
    public final byte kind;

    /**
     * Arguments arrive in a different order than the fields are declared. Callers must follow this
     * constructor order: passphrase, confirm, error, business, visible.
     */
    public PendingDeletionsDialog(DeletionReview deletionReview, String str, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, byte b) {
        this.kind = b;
        this.pendingChanges = deletionReview;
        this.vaultPath = str;
        this.passphraseState = mutableState;
        this.confirmState = mutableState2;
        this.errorState = mutableState3;
        this.businessState = mutableState4;
        this.visibleState = mutableState5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0:
                if0 dialogScope = (if0) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                dialogScope.getClass();
                if ((intValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The nested copy must pass the states in constructor order, or the inner
                    // content would update the wrong fields.
                    ComposeBottomBar.render(androidx.compose.foundation.layout.SizeKt.fillMaxWidth, null, null, null, ComposableLambdaKt.rememberComposableLambda(-309192063, true, new PendingDeletionsDialog(this.pendingChanges, this.vaultPath, this.passphraseState, this.confirmState, this.errorState, this.businessState, this.visibleState, (byte) 1), composer, 54), composer, 24582);
                }
                return unit;
            default:
                oj columnScope = (oj) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                columnScope.getClass();
                if ((intValue2 & 17) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    Modifier columnModifier = androidx.compose.foundation.layout.PaddingKt.padding();
                    ColumnPolicy columnPolicy = ColumnPolicies.of(new SpacedArrangement(4.0f), composer2, 6);
                    int i = composer2.getCompoundKeyHash();
                    CompositionLocalMap currentCompositionLocalMap = composer2.getCurrentCompositionLocalMap();
                    Modifier materializeModifier = FileUtils.materialize(composer2, columnModifier);
                    NodeConstructor function0 = NodeOps.nodeConstructor;
                    // A new node is created through function0 only while composer.getInserting() is true.
                    // Otherwise the existing node is reused, and the property setters that follow
                    // apply in both cases.
                    composer2.startNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(function0);
                    } else {
                        composer2.useNode();
                    }
                    NodeUpdater.set(composer2, NodeOps.setPolicy, columnPolicy);
                    NodeUpdater.set(composer2, NodeOps.setLocals, currentCompositionLocalMap);
                    NodeSetter function2 = NodeOps.setKeyHash;
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), i)) {
                        Strings.applyKeyHash(i, composer2, i, function2);
                    }
                    NodeUpdater.set(composer2, NodeOps.setModifier, materializeModifier);
                    TextViews.text("Pending deletions", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, ((TypographySet) composer2.consume(ThemeColors.localTypography)).titleSmall, composer2, 6, 65534);
                    DeletionReview deletionReview = this.pendingChanges;
                    Iterable iterable = deletionReview.localPaths;
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        arrayList.add("On this device: " + ((String) it.next()));
                    }
                    Iterable iterable2 = deletionReview.remotePaths;
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                    Iterator it2 = iterable2.iterator();
                    while (it2.hasNext()) {
                        arrayList2.add("In Dropbox: " + ((String) it2.next()));
                    }
                    // Device paths come first, then Dropbox paths, so the 50-entry cut drops
                    // remote entries before local ones.
                    List plus = CollectionsKt.plus((java.util.Collection) arrayList, (Iterable) arrayList2);
                    composer2.startReplaceGroup(-1723295361);
                    // Only the first 50 entries are listed
                    Iterator it3 = CollectionsKt.take(plus, 50).iterator();
                    while (it3.hasNext()) {
                        TextViews.text((String) it3.next(), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer2, 0, 131070);
                    }
                    composer2.endReplaceGroup();
                    // The remainder is counted over the full list. For example, 73 entries show 50
                    // lines followed by "…and 23 more".
                    if (plus.size() > 50) {
                        composer2.startReplaceGroup(-1882454087);
                        TextViews.text("\u2026and " + (plus.size() - 50) + " more", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer2, 0, 131070);
                        composer2.endReplaceGroup();
                    } else {
                        // The else branch still opens and closes a group, so both branches leave
                        // the same group nesting.
                        composer2.startReplaceGroup(-1882333001);
                        composer2.endReplaceGroup();
                    }
                    ProvidableCompositionLocal typographyLocal = ThemeColors.localTypography;
                    TextStyleSpec bodyStyle = ((TypographySet) composer2.consume(typographyLocal)).bodySmall;
                    TextViews.text("If you cleared or replaced the local folder and want to keep all cloud files, tap \"Keep all & re-sync\" to reset the sync baseline without deleting anything.", null, ColorTokens.tokenColor((ColorTheme) composer2.consume(ColorTokens.localTheme), 19), 0L, 0L, 0L, 0, false, 0, 0, bodyStyle, composer2, 0, 65530);
                    TextViews.text("Otherwise, \"Delete " + deletionReview.totalCount() + " and sync\" deletes only the listed files (if anything else would be deleted, sync stops again).", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, ((TypographySet) composer2.consume(typographyLocal)).bodySmall, composer2, 0, 65534);
                    Modifier companion = Modifier.Companion;
                    VaultSyncAppKt.spacer(composer2, androidx.compose.foundation.layout.SizeKt.height(companion, 4.0f));
                    String str = this.vaultPath;
                    boolean changed = composer2.changed(str);
                    Object rememberedValue = composer2.rememberedValue();
                    MutableState mutableState = this.passphraseState;
                    MutableState mutableState2 = this.confirmState;
                    MutableState mutableState3 = this.errorState;
                    MutableState mutableState4 = this.businessState;
                    MutableState mutableState5 = this.visibleState;
                    Object empty = Composer.Companion.getEmpty();
                    // The keep-all handler is rebuilt only when vaultPath changes or nothing was
                    // remembered yet. It does not capture the review, so a new review alone does
                    // not rebuild it.
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new KeepAllAction(str, mutableState, mutableState2, mutableState3, mutableState4, mutableState5, (byte) 1);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    ButtonsAndLaunchers.Button((Function0) rememberedValue, androidx.compose.foundation.layout.SizeKt.fillMaxWidth, false, null, null, null, null, AppStatics.keepAllButtonContent, composer2, 805306416, 508);
                    RowPolicy rowPolicy = RowPolicies.of(new SpacedArrangement(8.0f), UiDefaults.top, composer2, 6);
                    int i2 = composer2.getCompoundKeyHash();
                    CompositionLocalMap currentCompositionLocalMap2 = composer2.getCurrentCompositionLocalMap();
                    Modifier materializeModifier2 = FileUtils.materialize(composer2, companion);
                    NodeConstructor function02 = NodeOps.nodeConstructor;
                    composer2.startNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(function02);
                    } else {
                        composer2.useNode();
                    }
                    NodeUpdater.set(composer2, NodeOps.setPolicy, rowPolicy);
                    NodeUpdater.set(composer2, NodeOps.setLocals, currentCompositionLocalMap2);
                    NodeSetter function22 = NodeOps.setKeyHash;
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), i2)) {
                        Strings.applyKeyHash(i2, composer2, i2, function22);
                    }
                    NodeUpdater.set(composer2, NodeOps.setModifier, materializeModifier2);
                    Object rememberedValue2 = composer2.rememberedValue();
                    // The dismiss handler takes no inputs, so it is created once and reused.
                    if (rememberedValue2 == empty) {
                        rememberedValue2 = new DismissAction((byte) 3);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    ButtonsAndLaunchers.TextButton((Function0) rememberedValue2, null, false, null, null, null, null, AppStatics.dismissButtonContent, composer2, 805306374, 510);
                    // The confirm handler captures both the path and the review instance. A change
                    // to either one must rebuild it, or it would act on stale paths.
                    boolean changedInstance = composer2.changed(str) | composer2.changedInstance(deletionReview);
                    Object rememberedValue3 = composer2.rememberedValue();
                    if (changedInstance || rememberedValue3 == empty) {
                        rememberedValue3 = new ConfirmAction(deletionReview, str, mutableState, mutableState2, mutableState3, mutableState4, mutableState5);
                        composer2.updateRememberedValue(rememberedValue3);
                    }
                    ButtonsAndLaunchers.OutlinedButton((Function0) rememberedValue3, null, false, null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(937068791, true, new PendingListContent(deletionReview, (byte) 1), composer2, 54), composer2, 805306368, 510);
                    // These calls close the row node first, then the column node, in reverse order
                    // of how they were opened.
                    composer2.endNode();
                    composer2.endNode();
                }
                return unit;
        }
    }
}
