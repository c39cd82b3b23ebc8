/*
 * Composable content for a sync settings card. Compose invokes it with a receiver, a Composer and
 * a changed-flags int. The variant-0 instance emits only a full-width Card, whose body is a
 * remembered lambda wrapping a variant-1 copy. That copy lays out a column with an auto-sync row
 * (title, summary and switch), an interval dropdown and a Wi-Fi row shown only while auto-sync is
 * on, and a notifications area. Switch and menu callbacks are kept in the composer's remembered
 * slots and rebuilt when preferences, context or launcher change. Every startNode and
 * startReplaceGroup is closed in the same branch, which keeps the composer's group structure
 * balanced.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves two roles chosen by variant: 0 wraps the content in a Card, and
 * any other value draws the settings column itself. The wrapping copy is handed the same state
 * holders.
 */
public final class SyncSettingsScreen implements Function3 {
    public final byte variant;
    public final ManagedActivityResultLauncher permissionLauncher;
    public final SharedPreferences preferences;
    public final Context context;
    /**
     * Boolean state that drives the switch, the summary text, and whether the interval and Wi-Fi
     * controls are emitted.
     */
    public final MutableState autoSyncEnabled;
    /**
     * Interval state, read as a Number and converted with longValue, so a null value would fail
     * when the summary is built.
     */
    public final MutableState syncInterval;
    /**
     * Boolean state that picks the summary suffix and sets the Wi-Fi switch's checked value.
     */
    public final MutableState wifiOnly;
    /**
     * Only its nullness is checked here: a null value disables the auto-sync switch.
     */
    public final MutableState folderUri;
    /**
     * Holds an AccessStatus whose ready flag, together with a non-null folderUri, enables the
     * auto-sync switch.
     */
    public final MutableState accessStatus;
    /**
     * When false on API 33 or later, an enable-notifications button replaces the enabled note.
     */
    public final MutableState notificationsAllowed;
    /**
     * Boolean expanded flag for the interval dropdown, written through a remembered
     * ExpandedStateSetter.
     */
    public final MutableState intervalMenuExpanded;

    public SyncSettingsScreen(ManagedActivityResultLauncher permissionLauncher, SharedPreferences preferences, Context context,
            MutableState autoSyncEnabled, MutableState syncInterval, MutableState wifiOnly, MutableState folderUri,
            MutableState accessStatus, MutableState notificationsAllowed, MutableState intervalMenuExpanded,
            byte variant) {
        this.variant = variant;
        this.permissionLauncher = permissionLauncher;
        this.preferences = preferences;
        this.context = context;
        this.autoSyncEnabled = autoSyncEnabled;
        this.syncInterval = syncInterval;
        this.wifiOnly = wifiOnly;
        this.folderUri = folderUri;
        this.accessStatus = accessStatus;
        this.notificationsAllowed = notificationsAllowed;
        this.intervalMenuExpanded = intervalMenuExpanded;
    }

    /**
     * The receiver is ignored, while composerObject and changedObject are cast to Composer and
     * Integer; any other types throw ClassCastException.
     */
    @Override
    public final Object invoke(Object receiver, Object composerObject, Object changedObject) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                // Skips only when the bits under 0x11 equal exactly 16 and the composer permits
                // skipping; changed 16 can skip, while 17 or 0 always recomposes.
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The card body is a fresh variant-1 copy that shares every state holder, and
                    // rememberComposableLambda under key 657480422 keeps one lambda across
                    // recompositions.
                    Cards.Card(androidx.compose.foundation.layout.SizeKt.fillMaxWidth, null, null, null,
                            ComposableLambdaKt.rememberComposableLambda(657480422, true,
                                    new SyncSettingsScreen(this.permissionLauncher, this.preferences, this.context,
                                            this.autoSyncEnabled, this.syncInterval, this.wifiOnly, this.folderUri,
                                            this.accessStatus, this.notificationsAllowed, this.intervalMenuExpanded,
                                            (byte) 1),
                                    composer, 54),
                            composer, 24582);
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                // Same skip rule as the wrapper variant.
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Outer column
                    Modifier columnModifier = androidx.compose.foundation.layout.PaddingKt.padding();
                    // Children of the outer column are spaced 10 apart.
                    ColumnPolicy columnPolicy = ColumnPolicies.of(new SpacedArrangement(10.0F), composer, 6);
                    // The key hash, the current locals and the materialized modifier are gathered
                    // first, then written into the node by the updaters after it is created or
                    // reused.
                    int columnKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                    Modifier columnMaterialized = ComposeHelpers.materialize(composer, columnModifier);
                    Function0 constructor = NodeOps.nodeConstructor;
                    // Each node follows one pattern: startNode, then createNode while inserting or
                    // useNode when an existing node is reused; the composer expects exactly one of
                    // these after startNode.
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Function2 setPolicy = NodeOps.setPolicy;
                    // Policy, locals, key hash and modifier are applied in this order to every
                    // node in this method.
                    NodeUpdater.set(composer, setPolicy, columnPolicy);
                    Function2 setLocals = NodeOps.setLocals;
                    NodeUpdater.set(composer, setLocals, columnLocals);
                    Function2 setKeyHash = NodeOps.setKeyHash;
                    // The key hash is written only when inserting or when the remembered value
                    // differs from the current hash; otherwise the write is skipped.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                        Strings.applyKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
                    }
                    Function2 setModifier = NodeOps.setModifier;
                    NodeUpdater.set(composer, setModifier, columnMaterialized);

                    // Auto-sync row
                    FillElement fillModifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth;
                    // Kept in locals because the Wi-Fi row below reuses this alignment, the
                    // arrangement and fillModifier.
                    VerticalAlign centerVertically = UiDefaults.centerVertically;
                    HorizontalArrangement spaceBetween = Arrangements.spaceBetween;
                    RowPolicy rowPolicy = RowPolicies.of(spaceBetween, centerVertically, composer, 54);
                    int rowKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                    Modifier rowMaterialized = ComposeHelpers.materialize(composer, fillModifier);
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(composer, setPolicy, rowPolicy);
                    NodeUpdater.set(composer, setLocals, rowLocals);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                        Strings.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
                    }
                    NodeUpdater.set(composer, setModifier, rowMaterialized);

                    // Title and summary column
                    Modifier textColumnModifier = RowModifiers.rowItem();
                    // Title and summary are stacked from the top inside a column whose modifier
                    // comes from RowModifiers.rowItem.
                    ColumnPolicy textColumnPolicy = ColumnPolicies.of(Arrangements.top, composer, 0);
                    int textColumnKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap textColumnLocals = composer.getCurrentCompositionLocalMap();
                    Modifier textColumnMaterialized = ComposeHelpers.materialize(composer, textColumnModifier);
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(composer, setPolicy, textColumnPolicy);
                    NodeUpdater.set(composer, setLocals, textColumnLocals);
                    if (composer.getInserting()
                            || !Intrinsics.areEqual(composer.rememberedValue(), textColumnKeyHash)) {
                        Strings.applyKeyHash(textColumnKeyHash, composer, textColumnKeyHash, setKeyHash);
                    }
                    NodeUpdater.set(composer, setModifier, textColumnMaterialized);
                    // Typography is read from this composition local whenever a style is needed:
                    // titleSmall, bodySmall and bodyMedium all come from it.
                    ProvidableCompositionLocal typographyLocal = TypographyKt.localTypography;
                    TextViews.text("Auto-sync", null, 0L, 0L, 0L, 0L, 0, false, 0, 0,
                            ((TypographySet) composer.consume(typographyLocal)).titleSmall, composer, 6, 65534);
                    MutableState autoSyncEnabled = this.autoSyncEnabled;
                    boolean enabled = (Boolean) autoSyncEnabled.getValue();
                    MutableState syncInterval = this.syncInterval;
                    MutableState wifiOnly = this.wifiOnly;
                    String summary;
                    // With auto-sync on and wifiOnly true, the summary is the interval description
                    // followed by " • Wi-Fi only". With wifiOnly false it ends in " • Any
                    // network", and with auto-sync off it is a fixed string.
                    if (enabled) {
                        summary = AutoSyncScheduler.describeInterval(((Number) syncInterval.getValue()).longValue())
                                .concat(((Boolean) wifiOnly.getValue()).booleanValue() ? " \u2022 Wi-Fi only"
                                        : " \u2022 Any network");
                    } else {
                        summary = "Periodic background sync via WorkManager";
                    }
                    TextStyleSpec summaryStyle = ((TypographySet) composer.consume(typographyLocal)).bodySmall;
                    ProvidableCompositionLocal colorsLocal = ColorTokens.localTheme;
                    // The summary uses theme token 19, which is also used by the notifications
                    // note below.
                    TextViews.text(summary, null, ColorTokens.tokenColor((ColorTheme) composer.consume(colorsLocal), 19), 0L, 0L,
                            0L, 0, false, 0, 0, summaryStyle, composer, 0, 65530);
                    // Closes the title column and leaves the row open for the switch.
                    composer.endNode();

                    boolean checked = (Boolean) autoSyncEnabled.getValue();
                    // Because && short-circuits, accessStatus is read only when folderUri is
                    // non-null.
                    boolean switchEnabled = this.folderUri.getValue() != null
                            && ((AccessStatus) this.accessStatus.getValue()).ready;
                    SharedPreferences preferences = this.preferences;
                    // Each changed() call records its key in the composer's slots, so the
                    // non-short-circuit | makes all three calls run on every pass. invalid is true
                    // if any of preferences, context or launcher differs from the previous
                    // composition.
                    boolean preferencesChanged = composer.changed(preferences);
                    Context context = this.context;
                    boolean contextChanged = preferencesChanged | composer.changed(context);
                    ManagedActivityResultLauncher permissionLauncher = this.permissionLauncher;
                    boolean invalid = contextChanged | composer.changed(permissionLauncher);
                    Object toggleHandler = composer.rememberedValue();
                    MutableState notificationsAllowed = this.notificationsAllowed;
                    Object empty = Composer.Companion.getEmpty();
                    // A new handler is stored when a key changed, or when the slot still holds the
                    // empty marker on first composition; otherwise the remembered instance is
                    // reused.
                    if (invalid || toggleHandler == empty) {
                        // This constructor takes the interval and Wi-Fi states before preferences,
                        // and the Wi-Fi row's handler takes the same holders in a different order.
                        SyncSwitchHandler handler = new SyncSwitchHandler(syncInterval, wifiOnly, preferences,
                                context, permissionLauncher, autoSyncEnabled, notificationsAllowed);
                        composer.updateRememberedValue(handler);
                        toggleHandler = handler;
                    }
                    androidx.compose.material3.SwitchKt.Switch(checked, (Function1) toggleHandler, null, switchEnabled, null,
                            composer, 0, 108);
                    // Closes the auto-sync row node.
                    composer.endNode();

                    // Each branch opens a replace group under its own key, so the composer can
                    // tell the shown and hidden content apart when auto-sync flips.
                    if ((Boolean) autoSyncEnabled.getValue()) {
                        composer.startReplaceGroup(484153515);
                        MutableState intervalMenuExpanded = this.intervalMenuExpanded;
                        boolean expanded = (Boolean) intervalMenuExpanded.getValue();
                        Object expandHandler = composer.rememberedValue();
                        // It has no change keys: it is created only while the slot is empty, and
                        // that first instance is kept afterwards.
                        if (expandHandler == empty) {
                            expandHandler = new ExpandedStateSetter(intervalMenuExpanded, (byte) 0);
                            composer.updateRememberedValue(expandHandler);
                        }
                        // The dropdown content is another remembered lambda wrapping
                        // IntervalMenuContent, which receives the same state holders, preferences,
                        // context and launcher.
                        Curves.dropdown(expanded, (Function1) expandHandler, null,
                                ComposableLambdaKt.rememberComposableLambda(-145571699, true,
                                        new IntervalMenuContent(syncInterval, intervalMenuExpanded, preferences,
                                                context, permissionLauncher, wifiOnly, autoSyncEnabled,
                                                notificationsAllowed),
                                        composer, 54),
                                composer, 3120);

                        // Wi-Fi only row
                        RowPolicy wifiRowPolicy = RowPolicies.of(spaceBetween, centerVertically, composer, 54);
                        int wifiRowKeyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap wifiRowLocals = composer.getCurrentCompositionLocalMap();
                        Modifier wifiRowMaterialized = ComposeHelpers.materialize(composer, fillModifier);
                        composer.startNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(composer, setPolicy, wifiRowPolicy);
                        NodeUpdater.set(composer, setLocals, wifiRowLocals);
                        if (composer.getInserting()
                                || !Intrinsics.areEqual(composer.rememberedValue(), wifiRowKeyHash)) {
                            Strings.applyKeyHash(wifiRowKeyHash, composer, wifiRowKeyHash, setKeyHash);
                        }
                        NodeUpdater.set(composer, setModifier, wifiRowMaterialized);
                        TextViews.text("Wi-Fi only (unmetered)", null, 0L, 0L, 0L, 0L, 0, false, 0, 0,
                                ((TypographySet) composer.consume(typographyLocal)).bodyMedium, composer, 6, 65534);
                        boolean wifiChecked = (Boolean) wifiOnly.getValue();
                        // Again the non-short-circuit | is used, so all three changed() calls run
                        // and keep their slots for this handler.
                        boolean wifiInvalid = composer.changed(preferences) | composer.changed(context)
                                | composer.changed(permissionLauncher);
                        Object wifiHandler = composer.rememberedValue();
                        if (wifiInvalid || wifiHandler == empty) {
                            SyncSwitchHandler handler = new SyncSwitchHandler(syncInterval, preferences, context,
                                    permissionLauncher, autoSyncEnabled, wifiOnly, notificationsAllowed);
                            composer.updateRememberedValue(handler);
                            wifiHandler = handler;
                        }
                        androidx.compose.material3.SwitchKt.Switch(wifiChecked, (Function1) wifiHandler, null, false, null,
                                composer, 0, 124);
                        // endNode() closes the Wi-Fi row node, and endReplaceGroup() closes the group
                        // opened above.
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else {
                        // The hidden branch opens and closes an empty group under a distinct key,
                        // mirroring the group opened by the shown branch.
                        composer.startReplaceGroup(486762630);
                        composer.endReplaceGroup();
                    }

                    // The request button appears only when notifications are not allowed and the
                    // device runs API 33 or later. With notificationsAllowed false on API 31, for
                    // example, the enabled note is shown instead.
                    if (!(Boolean) notificationsAllowed.getValue() && Build.VERSION.SDK_INT >= 33) {
                        composer.startReplaceGroup(486874757);
                        boolean launcherChanged = composer.changed(permissionLauncher);
                        Object requestAction = composer.rememberedValue();
                        // The request action is rebuilt whenever the launcher changes.
                        if (launcherChanged || requestAction == empty) {
                            // Built with variant 1 and the launcher, and used as the button's
                            // click callback.
                            requestAction = new NotificationPermissionAction(permissionLauncher, (byte) 1);
                            composer.updateRememberedValue(requestAction);
                        }
                        ButtonsAndLaunchers.TextButton((Function0) requestAction, null, false, null, null, null, null,
                                AppStatics.enableNotificationsButtonContent, composer, 805306368, 510);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(487288638);
                        TextStyleSpec noteStyle = ((TypographySet) composer.consume(typographyLocal)).bodySmall;
                        TextViews.text("Sync status notifications: enabled", null,
                                ColorTokens.tokenColor((ColorTheme) composer.consume(colorsLocal), 19), 0L, 0L, 0L, 0, false, 0,
                                0, noteStyle, composer, 6, 65530);
                        composer.endReplaceGroup();
                    }
                    // Closes the outer column, balancing its startNode.
                    composer.endNode();
                }
                // Unit is returned whether the content was skipped or emitted.
                return unit;
            }
        }
    }
}
