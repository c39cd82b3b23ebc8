/*
 * Bundles unrelated behaviours behind one class whose instances differ only by a byte kind. It
 * implements many small interfaces with fixed answers: no-op cancel and reset, equality that never
 * matches, a plain magnifier, and pass-through drawing. It also has Compose functions for an
 * animated field border, a field decoration box and a rotating dropdown arrow. Its suspend
 * functions create, unlock, re-key and repair an encrypted vault stored as a header file and a
 * manifest file on a remote store. Shared state lives outside the class: field colors cached on
 * the theme and the arrow image in IconCache. createEncryptedVault uploads the header before the
 * manifest, and recoverMissingManifest only acts when the header is present.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import android.content.Context
import android.view.View
import android.widget.Magnifier

import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.work.WorkerParameters

import java.lang.reflect.InvocationTargetException
import java.security.MessageDigest
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import org.json.JSONObject

/**
 * The kind byte is read only by toString, so every instance answers every interface method the
 * same way.
 */
class ColorSchemeHolder(@JvmField val kind: Byte) :
    DrawEnvironment,
    EqualityPolicy,
    CancelHandle,
    MagnifierFactory,
    ContentDrawer,
    PathClearer,
    OffsetMapper,
    FrameRunner,
    ModifierSource {

    companion object {
        /**
         * The first coordinate is horizontal and the second vertical, each in the range -1 to 1,
         * as the Start/End and Top/Bottom constants pair them.
         */
        @JvmField val TopStart: BiasPoint = BiasPoint(-1f, -1f)
        @JvmField val TopCenter: BiasPoint = BiasPoint(0f, -1f)
        @JvmField val TopEnd: BiasPoint = BiasPoint(1f, -1f)
        @JvmField val CenterStart: BiasPoint = BiasPoint(-1f, 0f)
        @JvmField val Center: BiasPoint = BiasPoint(0f, 0f)
        @JvmField val CenterEnd: BiasPoint = BiasPoint(1f, 0f)
        @JvmField val BottomStart: BiasPoint = BiasPoint(-1f, 1f)
        @JvmField val BottomCenter: BiasPoint = BiasPoint(0f, 1f)
        @JvmField val BottomEnd: BiasPoint = BiasPoint(1f, 1f)
        @JvmField val Start: HorizontalBias = HorizontalBias(-1f)
        @JvmField val CenterHorizontally: HorizontalBias = HorizontalBias(0f)
        @JvmField val End: HorizontalBias = HorizontalBias(1f)
        @JvmField val Top: VerticalBias = VerticalBias(-1f)

        init {
            VerticalBias(0f)
        }

        @JvmField val Bottom: VerticalBias = VerticalBias(1f)
        /**
         * Each KIND constant is a separate instance, but because only toString looks at kind, they
         * differ only in their printed form.
         */
        @JvmField val KIND_1: ColorSchemeHolder = ColorSchemeHolder(1)
        @JvmField val KIND_2: ColorSchemeHolder = ColorSchemeHolder(2)
        @JvmField val KIND_3: ColorSchemeHolder = ColorSchemeHolder(3)
        @JvmField val KIND_4: ColorSchemeHolder = ColorSchemeHolder(4)
        @JvmField val KIND_5: ColorSchemeHolder = ColorSchemeHolder(5)
        @JvmField val KIND_6: ColorSchemeHolder = ColorSchemeHolder(6)
        @JvmField val KIND_7: ColorSchemeHolder = ColorSchemeHolder(7)
        @JvmField val KIND_8: ColorSchemeHolder = ColorSchemeHolder(8)
        @JvmField val KIND_9: ColorSchemeHolder = ColorSchemeHolder(9)
        @JvmField val KIND_10: ColorSchemeHolder = ColorSchemeHolder(10)
        /**
         * getSpecifiedSize hands out this one shared instance.
         */
        @JvmField val DefaultSize: Density = Density.of(1f, 1f)
        @JvmField val KIND_11: ColorSchemeHolder = ColorSchemeHolder(11)
        @JvmField val KIND_12: ColorSchemeHolder = ColorSchemeHolder(12)
        @JvmField val KIND_13: ColorSchemeHolder = ColorSchemeHolder(13)
        @JvmField val KIND_14: ColorSchemeHolder = ColorSchemeHolder(14)
        @JvmField val KIND_15: ColorSchemeHolder = ColorSchemeHolder(15)
        @JvmField val KIND_16: ColorSchemeHolder = ColorSchemeHolder(16)
        @JvmField val KIND_17: ColorSchemeHolder = ColorSchemeHolder(17)
        @JvmField val KIND_18: ColorSchemeHolder = ColorSchemeHolder(18)
        @JvmField val KIND_19: ColorSchemeHolder = ColorSchemeHolder(19)
        @JvmField val KIND_20: ColorSchemeHolder = ColorSchemeHolder(20)
        /**
         * Kind 21 is the one toString names NeverEqualPolicy; like every instance, its equality
         * methods return false for any pair.
         */
        @JvmField val NEVER_EQUAL_POLICY: ColorSchemeHolder = ColorSchemeHolder(21)
        @JvmField val KIND_22: ColorSchemeHolder = ColorSchemeHolder(22)
        @JvmField val KIND_23: ColorSchemeHolder = ColorSchemeHolder(23)
        @JvmField val KIND_24: ColorSchemeHolder = ColorSchemeHolder(24)
        @JvmField val MERGED_1: MergedSingleton = MergedSingleton(1)
        @JvmField val MERGED_0: MergedSingleton = MergedSingleton(0)
        @JvmField val KIND_26: ColorSchemeHolder = ColorSchemeHolder(26)
        @JvmField val KIND_27: ColorSchemeHolder = ColorSchemeHolder(27)
        @JvmField val KIND_28: ColorSchemeHolder = ColorSchemeHolder(28)
        @JvmField val KIND_29: ColorSchemeHolder = ColorSchemeHolder(29)

        // Builds the field colors once per theme and caches them on the theme.
        @JvmStatic
        fun defaultColors(composer: Composer): FieldColors {
            // The cache sits on the theme object, so a different theme instance builds its own
            // colors, while the same instance reuses the first result.
            val theme = composer.consume(ColorTokens.localTheme) as ColorTheme
            var colors = theme.cachedFieldColors
            // The replace group opens whether or not the cache hits, so the group structure stays
            // the same on both paths.
            composer.startReplaceGroup(1540400102)
            if (colors == null) {
                val transparent = ColorValue.TRANSPARENT
                // The arguments are positional, so the FieldColors parameter order decides which
                // slot each color fills. Several slots scale a token's alpha to 0.38 or 0.12
                // instead of reading a separate token, four are transparent, and one takes the
                // selection colors from the composition local.
                val created = FieldColors(
                    ColorTokens.tokenColor(theme, 18),
                    ColorTokens.tokenColor(theme, 18),
                    ColorValue.withAlpha(0.38f, ColorTokens.tokenColor(theme, 18)),
                    ColorTokens.tokenColor(theme, 18),
                    transparent,
                    transparent,
                    transparent,
                    transparent,
                    ColorTokens.tokenColor(theme, 26),
                    ColorTokens.tokenColor(theme, 2),
                    composer.consume(SelectionTokens.localSelection) as SelectionColorSet,
                    ColorTokens.tokenColor(theme, 26),
                    ColorTokens.tokenColor(theme, 24),
                    ColorValue.withAlpha(0.12f, ColorTokens.tokenColor(theme, 18)),
                    ColorTokens.tokenColor(theme, 2),
                    ColorTokens.tokenColor(theme, 19),
                    ColorTokens.tokenColor(theme, 19),
                    ColorValue.withAlpha(0.38f, ColorTokens.tokenColor(theme, 18)),
                    ColorTokens.tokenColor(theme, 19),
                    ColorTokens.tokenColor(theme, 19),
                    ColorTokens.tokenColor(theme, 19),
                    ColorValue.withAlpha(0.38f, ColorTokens.tokenColor(theme, 18)),
                    ColorTokens.tokenColor(theme, 2),
                    ColorTokens.tokenColor(theme, 26),
                    ColorTokens.tokenColor(theme, 19),
                    ColorValue.withAlpha(0.38f, ColorTokens.tokenColor(theme, 18)),
                    ColorTokens.tokenColor(theme, 2),
                    ColorTokens.tokenColor(theme, 19),
                    ColorTokens.tokenColor(theme, 19),
                    ColorValue.withAlpha(0.38f, ColorTokens.tokenColor(theme, 18)),
                    ColorTokens.tokenColor(theme, 19),
                    ColorTokens.tokenColor(theme, 19),
                    ColorTokens.tokenColor(theme, 19),
                    ColorValue.withAlpha(0.38f, ColorTokens.tokenColor(theme, 18)),
                    ColorTokens.tokenColor(theme, 2),
                    ColorTokens.tokenColor(theme, 19),
                    ColorTokens.tokenColor(theme, 19),
                    ColorValue.withAlpha(0.38f, ColorTokens.tokenColor(theme, 19)),
                    ColorTokens.tokenColor(theme, 19),
                    ColorTokens.tokenColor(theme, 19),
                    ColorTokens.tokenColor(theme, 19),
                    ColorValue.withAlpha(0.38f, ColorTokens.tokenColor(theme, 19)),
                    ColorTokens.tokenColor(theme, 19),
                )
                // Storing the result on the theme means later compositions under the same theme
                // skip this whole construction.
                theme.cachedFieldColors = created
                colors = created
            }
            composer.endReplaceGroup()
            return colors
        }
    }

    override fun getSpecifiedSize(): Density = DefaultSize

    override fun getIntrinsicSizeFlags(): Long = 9205357640488583168L

    /**
     * Reports every pair as different, even the same reference, so a caller using this as an
     * equality policy treats each write as a change.
     */
    override fun equalsOrFalse(original: Any?, updated: Any?): Boolean {
        return false
    }

    /**
     * cancel and reset keep no state, so they do nothing and can be called any number of times.
     */
    override fun cancel() {}

    override fun reset() {}

    override fun isSupported(): Boolean = false

    /**
     * Returns -1 for every element, null included, so callers see each lookup as not found.
     */
    override fun indexOfItem(element: Any?): Int = -1

    /**
     * accessibilityCursorPosition is never read. state.delegate must be a StateMachineHost, or the
     * cast throws ClassCastException. The result is host.transform over host.start, the given
     * offset and host.end, repacked as a long.
     */
    override fun computeLayoutOffset(
        localGlobalOffset: Long,
        accessibilityCursorPosition: Int,
        state: LayoutHolder,
    ): Long {
        val host = state.delegate as StateMachineHost
        val result = host.transform(host.start, localGlobalOffset, host.end)
        return PackedOffset(result).packedValue
    }

    override fun getLayoutDirection(): LayoutDirection = LayoutDirection.Ltr

    /**
     * Draws the content with nothing added before or after it.
     */
    override fun drawContent(scope: DrawScope) {
        scope.drawContent()
    }

    override fun clearPath(path: Clearable) {
        path.clear()
    }

    override fun isEmpty(): Boolean = false

    /**
     * Only view is used; size, zoom and the other settings are ignored.
     * android.widget.Magnifier(View) exists only from API 28, so this must not run on older
     * devices.
     */
    override fun createMagnifier(
        view: View,
        useTextDefault: Boolean,
        size: Long,
        cornerRadius: Float,
        elevation: Float,
        clippingEnabled: Boolean,
        density: Density,
        zoom: Float,
    ): StateHolder {
        return StateHolder(Magnifier(view), 19)
    }

    override fun getDefaultPlatformTextStyle(): Modifier = Modifier.Companion

    // Runs a fresh copy of the block bound to the given time and continuation.
    override fun awaitValue(endTime: Long, cont: AnimationManager, continuation: Continuation<Any?>): Any? {
        // The new AnimationManager is built from cont.owner, so the passed-in cont keeps its own
        // time; only the copy gets endTime.
        val copy = AnimationManager(cont.owner, continuation)
        copy.time = endTime
        val result = copy.execute(Unit)
        // The suspension marker is passed up so the caller suspends too. Any other result is
        // replaced with Unit, which drops the block's own return value.
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    override fun areEqual(a: Any?, b: Any?): Boolean {
        return false
    }

    /**
     * Each parameter owns a 3-bit slot in dirty. Within a slot, 4 means changed and 2 means
     * unchanged, and slot n starts at bit 3n+1. For example, the modifier is the fourth slot and
     * uses 1024 or 2048 (0x400/0x800). The defaults mask marks arguments the caller left out: 0x8
     * for the modifier, 0x40 for the focused width and 0x80 for the unfocused width.
     */
    fun animatedBorder(
        enabled: Boolean,
        interactionSource: InteractionFlow,
        modifier: Modifier,
        colors: FieldColors,
        shape: OutlineShape,
        focusedBorderWidth: Float,
        unfocusedBorderWidth: Float,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        var focusedWidth = focusedBorderWidth
        var unfocusedWidth = unfocusedBorderWidth
        // The restart group lets the composer re-run just this function through the scope
        // registered at the end.
        composer.startRestartGroup(1035477640)
        var dirty = (if (composer.changed(enabled)) 4 else 2) or changed or
            (if (composer.changed(false)) 32 else 16) or
            (if (composer.changed(interactionSource)) 256 else 128)
        val modifierDefaulted = defaults and 8
        var currentModifier = modifier
        if (modifierDefaulted != 0) {
            // A defaulted modifier has its slot set to 0xc00, so it is treated as known and never
            // compared.
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or if (composer.changed(modifier)) 2048 else 1024
        }
        dirty = dirty or (if (composer.changed(colors)) 16384 else 8192) or
            (if (composer.changed(shape)) 131072 else 65536)
        // The width is compared only when the caller's changed bits leave its slot undecided and
        // the width was actually passed. Otherwise the slot is marked unchanged (524288).
        if ((changed and 0x180000) == 0) {
            dirty = dirty or if ((defaults and 0x40) == 0 && composer.changed(focusedWidth)) 1048576 else 524288
        }
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or if ((defaults and 0x80) == 0 && composer.changed(unfocusedWidth)) 8388608 else 4194304
        }
        // The mask keeps bit 0 and the 'unchanged' bit of every slot, and 38347922 equals
        // 0x2492492, meaning all of those bits are set and bit 0 is clear. If enabled changed, its
        // slot holds 4, bit 1 is clear, the comparison fails and the body runs.
        if ((dirty and 0x2492493) == 38347922 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startDefaults()
            // With bit 0 of changed set and defaults still valid, the defaults group is skipped
            // and the passed widths are kept. Otherwise missing arguments get their defaults: the
            // empty modifier, 2.0 focused and 1.0 unfocused.
            if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                composer.skipToGroupEnd()
                // The slots of defaulted widths are cleared so they do not claim a comparison
                // result for a value the caller never supplied.
                if ((defaults and 0x40) != 0) {
                    dirty = dirty and 0x380000.inv()
                }
                if ((defaults and 0x80) != 0) {
                    dirty = dirty and 0x1c00000.inv()
                }
            } else {
                if (modifierDefaulted != 0) {
                    currentModifier = Modifier.Companion
                }
                if ((defaults and 0x40) != 0) {
                    dirty = dirty and 0x380000.inv()
                    focusedWidth = 2.0f
                }
                if ((defaults and 0x80) != 0) {
                    dirty = dirty and 0x1c00000.inv()
                    unfocusedWidth = 1.0f
                }
            }
            composer.endDefaults()
            // dirty shr 6 and 0xe moves interactionSource's slot (bits 7-9) down to bits 1-3, the
            // first-argument position that observeFocus expects for its flags.
            val isFocused = Utilities.observeFocus(interactionSource, composer, dirty shr 6 and 0xe).value as Boolean
            // Disabled takes priority over focus, so a disabled field shows the disabled border
            // even while focused.
            val borderColor = when {
                !enabled -> colors.disabledBorder
                isFocused -> colors.focusedBorder
                else -> colors.unfocusedBorder
            }
            val animatedColor: ObservedValue
            // Each branch has its own replace-group key, so when enabled flips, the 150 ms
            // animation state and the directly remembered value are not mixed up.
            if (enabled) {
                composer.startReplaceGroup(1023053998)
                animatedColor = ColorAnimations.animate(borderColor, Specs.timed(150), composer)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1023165505)
                animatedColor = StateHelpers.rememberLatest(ColorValue(borderColor), composer)
                composer.endReplaceGroup()
            }
            val animatedWidth: ObservedValue
            if (enabled) {
                composer.startReplaceGroup(1023269417)
                // Only an enabled field switches width on focus; a disabled field always uses the
                // unfocused width, with no animation.
                val targetWidth = if (isFocused) focusedWidth else unfocusedWidth
                val spec = Specs.timed(150)
                animatedWidth = ValueAnimations.animate(DpValue(targetWidth), Converters.DP, spec, "DpAnimation", composer)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1023478388)
                animatedWidth = StateHelpers.rememberLatest(DpValue(unfocusedWidth), composer)
                composer.endReplaceGroup()
            }
            val width = (animatedWidth.value as DpValue).value
            val color = (animatedColor.value as ColorValue).value
            // The border spec is rebuilt from the current animated width and color on each
            // recomposition.
            val border = StateHelpers.rememberLatest(BorderSpec(width, SolidFill(color)), composer)
            // Unlike the border, the fill animates over 150 ms even when the field is disabled.
            val fill = ColorAnimations.animate(
                if (!enabled) colors.disabledFill else if (isFocused) colors.focusedFill else colors.unfocusedFill,
                Specs.timed(150),
                composer,
            )
            val currentBorder = border.value as BorderSpec
            // The border goes after the caller's modifier, and drawBehind then paints the animated
            // fill in the same shape beneath the content.
            val borderModifier =
                currentModifier.then(BorderModifierNodeElement(currentBorder.width, currentBorder.brush, shape))
            SpacerBox.show(
                androidx.compose.ui.draw.DrawModifierKt.drawBehind(borderModifier, ShapeDrawer(shape, ColorSource(fill::value), 0)),
                composer,
                0,
            )
        }
        // A null scope means nothing needs restarting. Otherwise the restart reuses the resolved
        // modifier and widths, not the raw arguments, together with the original changed and
        // defaults masks.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope(BorderRestart(
                this, enabled, interactionSource, currentModifier, colors, shape,
                focusedWidth, unfocusedWidth, changed, defaults,
            ))
        }
    }

    /**
     * Several slots compare the constant false or null rather than an argument: 0x180000,
     * 0x6000000 and 0x30000000 in dirty, and two slots in dirty1. The defaults block sets padding,
     * whose slot in dirty1 (0x70000) is cleared in both branches.
     */
    fun decorationBox(
        value: String,
        innerField: (Composer, Int) -> Unit,
        enabled: Boolean,
        singleLine: Boolean,
        transformation: TextTransformation,
        interactionSource: InteractionFlow,
        labelContent: (Composer, Int) -> Unit,
        trailingContent: (Composer, Int) -> Unit,
        supportingContent: (Composer, Int) -> Unit,
        colors: FieldColors,
        contentPadding: EdgePadding,
        containerContent: (Composer, Int) -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        composer.startRestartGroup(-350442135)
        // When bits 1-2 of changed already give value's state, the caller's answer is trusted and
        // no comparison is made.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changed(value)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changedInstance(innerField)) 32 else 16
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or if (composer.changed(enabled)) 256 else 128
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or if (composer.changed(singleLine)) 2048 else 1024
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or if (composer.changed(transformation)) 16384 else 8192
        }
        if ((changed and 0x30000) == 0) {
            dirty = dirty or if (composer.changed(interactionSource)) 131072 else 65536
        }
        if ((changed and 0x180000) == 0) {
            dirty = dirty or if (composer.changed(false)) 1048576 else 524288
        }
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or if (composer.changedInstance(labelContent)) 8388608 else 4194304
        }
        if ((changed and 0x6000000) == 0) {
            dirty = dirty or if (composer.changedInstance(null)) 67108864 else 33554432
        }
        if ((changed and 0x30000000) == 0) {
            dirty = dirty or if (composer.changedInstance(null)) 536870912 else 268435456
        }
        // dirty1 holds the slots that do not fit in one int. 0xd80000 and 0x10000 are fixed bits
        // for slots whose arguments are constant.
        val dirty1 = 0xd80000 or
            (if (composer.changedInstance(trailingContent)) 4 else 2) or
            (if (composer.changedInstance(null)) 32 else 16) or
            (if (composer.changedInstance(null)) 256 else 128) or
            (if (composer.changedInstance(supportingContent)) 2048 else 1024) or
            (if (composer.changed(colors)) 16384 else 8192) or
            0x10000
        val padding: EdgePadding
        // 306783378 is 0x12492492 and 4793490 is 0x492492, so the body is skipped only when both
        // words show every slot unchanged and the composer is skipping.
        if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x492493) == 4793490 && composer.skipping) {
            composer.skipToGroupEnd()
            padding = contentPadding
        } else {
            composer.startDefaults()
            val dirty2: Int
            if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                composer.skipToGroupEnd()
                dirty2 = dirty1 and 0x70000.inv()
                padding = contentPadding
            } else {
                // The default padding puts FieldLayout.DEFAULT_PADDING on all four sides.
                val inset = FieldLayout.DEFAULT_PADDING
                padding = EdgePadding(inset, inset, inset, inset)
                dirty2 = dirty1 and 0x70000.inv()
            }
            composer.endDefaults()
            val dirtyShl3 = dirty shl 3
            val dirtyShr3 = dirty shr 3
            val dirtyShr9 = dirty shr 9
            val dirty2Shl21 = dirty2 shl 21
            // The two flag words move each 3-bit slot to the matching argument position of
            // TextMatcher. For example, value's bits 0xe shifted left by 3 become 0x70, and
            // innerField's 0x70 become 0x380.
            FieldLayout.TextMatcher(
                value, innerField, transformation, labelContent, trailingContent, supportingContent,
                singleLine, enabled, interactionSource, padding, colors, containerContent, composer,
                (dirtyShl3 and 0x70) or 6 or (dirtyShl3 and 0x380) or (dirtyShr3 and 0x1c00) or
                    (dirtyShr9 and 0xe000) or (dirtyShr9 and 0x70000) or (dirtyShr9 and 0x380000) or
                    (dirty2Shl21 and 0x1c00000) or (dirty2Shl21 and 0xe000000) or (dirty2Shl21 and 0x70000000),
                (dirty2 shr 9 and 0xe) or (dirty shr 6 and 0x70) or (dirty and 0x380) or (dirtyShr9 and 0x1c00) or
                    (dirtyShr3 and 0xe000) or (dirty2 shl 6 and 0x380000) or 0xc00000,
            )
        }
        // The restart passes the resolved padding, so a defaulted padding stays the default on
        // re-runs.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope(FieldRestart(
                this, value, innerField, enabled, singleLine, transformation, interactionSource,
                labelContent, trailingContent, supportingContent, colors, padding, containerContent, changed,
            ))
        }
    }

    fun trailingIcon(
        expanded: Boolean,
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ) {
        composer.startRestartGroup(-1987096744)
        val currentModifier: Modifier
        // The modifier slot is forced to 0x30. The mask 0x13 keeps bit 0 and the two 'unchanged'
        // bits, and 18 (0x12) means both arguments are unchanged and bit 0 is clear.
        if ((((if (composer.changed(expanded)) 4 else 2) or changed or 0x30) and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            currentModifier = modifier
        } else {
            // The image is cached globally in IconCache, so it is built on the first non-skipped
            // call and shared by every later composition.
            var icon = IconCache.dropdownIcon
            if (icon == null) {
                // Vector icon built once: a single filled path inside the root group.
                val tint = ColorValue.UNSPECIFIED
                val groups = ArrayList<GroupBuilder>()
                val rootChildren = ArrayList<Any>()
                val root = GroupBuilder()
                root.children = rootChildren
                groups.add(root)
                val fill = SolidFill(ColorValue.BLACK)
                val nodes = ArrayList<Any>(32)
                // The path is a start node, two PathStep nodes of 5 and -5, and a close. It is
                // filled solid black, and the image tint stays unspecified.
                nodes.add(PathStart())
                nodes.add(PathStep(5.0f))
                nodes.add(PathStep(-5.0f))
                nodes.add(PathClose.INSTANCE)
                groups[groups.size - 1].children.add(VectorPathNode(nodes, fill))
                // Only the root is ever pushed, so this loop, which folds nested groups into their
                // parents, runs zero times here.
                while (groups.size > 1) {
                    val group = groups.removeAt(groups.size - 1)
                    groups[groups.size - 1].children.add(VectorGroupNode(group.children))
                }
                icon = VectorImage(VectorGroupNode(root.children), tint)
                IconCache.dropdownIcon = icon
            }
            // The arrow turns 180 degrees when expanded is true. At 0 degrees the modifier is
            // passed unchanged rather than adding a transform layer.
            val rotation = if (expanded) 180.0f else 0.0f
            currentModifier = Modifier.Companion
            IconView.show(
                icon,
                if (rotation == 0.0f) {
                    currentModifier
                } else {
                    androidx.compose.ui.graphics.GraphicsLayerModifierKt.graphicsLayer(currentModifier, 0.0f, 0.0f, rotation, null, false, 130815)
                },
                0L,
                composer,
                48,
            )
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope(IconRestart(this, expanded, currentModifier, changed))
        }
    }

    /**
     * Returns false when the manifest already exists and true after creating an empty one. Every
     * refusal goes through CheckFailures.illegalState and returns null. A new manifest is written
     * only when there is a header, no manifest, no object files and no generation recorded on this
     * device. Any one of those signs means real data may have existed, so an empty manifest is
     * never written over it.
     */
    suspend fun recoverMissingManifest(
        store: RemoteStore,
        masterKey: ByteArray, generations: GenerationStore
    ): Boolean? {
        // list("") lists from the root, and the exact path strings below are compared against it.
        val names = store.list("").map { it.path }
        if (".vaultsync/header.v3" !in names) {
            CheckFailures.illegalState("Encrypted vault header is missing")
            return null
        }
        return if (".vaultsync/manifest.v3" in names) {
            false
        } else if (names.any { it.startsWith(".vaultsync/objects/") }) {
            CheckFailures.illegalState(
                "Encrypted manifest is missing but encrypted files exist; refusing " +
                        "to replace it. Restore .vaultsync/manifest.v3 from the provider's " +
                        "version history."
            )
            null
        } else if (generations.lastSeenGeneration() != null) {
            CheckFailures.illegalState(
                "Encrypted manifest is missing but this device has synced this " +
                        "vault before; refusing to replace it. Restore " +
                        ".vaultsync/manifest.v3 from the provider's version history."
            )
            null
        } else {
            // The empty manifest is encrypted with masterKey at generation 0. Generation 0 is
            // recorded only after the upload returns, so a failed upload leaves nothing recorded.
            val manifest = VaultCrypto.encodeManifest(masterKey, emptyList<EncryptedRemoteObject>(), 0L)
            store.upload(".vaultsync/manifest.v3", manifest, null)
            generations.recordGeneration(0L)
            true
        }
    }

    /**
     * Refuses if either the header or the manifest already exists. Otherwise it generates a
     * 32-byte master key and a 16-byte salt and derives a password key with Argon2 (memoryKiB
     * 65536, 3 iterations, parallelism 1, in VaultHeader's parameter order). It wraps the master
     * key with that derived key, uploads the header and then an empty manifest, and returns the
     * recovery key with the master key.
     */
    suspend fun createEncryptedVault(
        store: RemoteStore,
        password: CharArray
    ): CreatedVault? {
        val existing = store.list("").associateBy { it.path }
        if (".vaultsync/header.v3" in existing || ".vaultsync/manifest.v3" in existing) {
            CheckFailures.illegalState("Encrypted vault already exists; refusing to replace it")
            return null
        }
        val masterKey = ByteArray(32)
        val random = VaultCrypto.random
        random.nextBytes(masterKey)
        val salt = ByteArray(16)
        random.nextBytes(salt)
        val kdfKey = VaultCrypto.argon2Hash(password, salt, 65536, 3, 1)
        val header = try {
            try {
                // deriveMasterKeyFromHeader rebuilds masterAad from the header fields, so both
                // sides must pass the same parameters in the same order.
                val wrapped = VaultCrypto.encrypt(kdfKey, VaultCrypto.masterAad(65536, 3, 1, salt), masterKey)
                VaultHeader(salt, wrapped, 65536, 3, 1)
            } catch (e: Throwable) {
                // The master key is zeroed if wrapping fails. The derived key is zeroed in the
                // finally block on every path.
                masterKey.fill(0, 0, 32)
                throw e
            }
        } finally {
            kdfKey.fill(0, 0, 32)
        }
        try {
            // The header is uploaded first. If the manifest upload then fails, the store is left
            // with a header and no manifest, which is the state recoverMissingManifest handles.
            val headerBytes = VaultCrypto.serializeHeader(header)
            store.upload(".vaultsync/header.v3", headerBytes, null)
            val manifest = VaultCrypto.encodeManifest(masterKey, emptyList<EncryptedRemoteObject>(), 0L)
            store.upload(".vaultsync/manifest.v3", manifest, null)
            // On success the caller receives the live master key and becomes responsible for
            // wiping it.
            return CreatedVault(VaultCrypto.formatRecoveryKey(masterKey), masterKey)
        } catch (e: Throwable) {
            SecureMemory.wipeBytes(masterKey)
            throw e
        }
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
    )
    /**
     * Loads the class by name and requires a WorkerTask subclass with a (Context,
     * WorkerParameters) constructor. Each failure is logged under LinkingCoordinator.TAG and
     * rethrown unchanged.
     */
    fun createWorker(
        context: Context,
        workerClassName: String, workerParameters: WorkerParameters
    ): WorkerTask {
        // asSubclass throws ClassCastException for a class that is not a WorkerTask. The catch
        // below logs it too.
        val workerClass = try {
            Class.forName(workerClassName).asSubclass(WorkerTask::class.java)
        } catch (e: Throwable) {
            Logs.get().error(LinkingCoordinator.TAG, "Invalid class: $workerClassName", e)
            throw e
        }
        val listenableWorker = try {
            workerClass.getDeclaredConstructor(Context::class.java, WorkerParameters::class.java)
                .newInstance(context, workerParameters)
        } catch (e: Throwable) {
            Logs.get().error(LinkingCoordinator.TAG, "Could not instantiate $workerClassName", e)
            throw e
        }
        // A worker whose used flag is already set is rejected, so every call must hand back a
        // fresh instance.
        if (listenableWorker.used) {
            throw IllegalStateException(
                "WorkerFactory (${javaClass.name}) returned an instance of a ListenableWorker ($workerClassName) which has already been invoked. createWorker() must always return a new instance of a ListenableWorker."
            )
        }
        return listenableWorker
    }

    /**
     * Checks the code's format, length and checksum, then confirms the key can read the existing
     * manifest. Only after that does it rewrap the master key under the new password and overwrite
     * the header, and it returns the master key for the caller to own.
     */
    suspend fun recoverVaultFromRecoveryCode(
        store: DropboxClient,
        recoveryCode: String,
        password: CharArray
    ): ByteArray? {
        val normalized = recoveryCode.trim()
        if (!normalized.startsWith("VS3-")) {
            CheckFailures.illegalArgument("Recovery code must start with VS3-")
            return null
        }
        // The prefix is stripped after trimming. For example, a code ending in a newline is
        // trimmed first, so it is still accepted.
        val raw = VaultCrypto.urlDecoder.decode(normalized.removePrefix("VS3-"))
        val masterKey = try {
            // A valid code decodes to exactly 36 bytes: bytes 0-31 are the key and bytes 32-35
            // must equal VaultCrypto.recoveryCheck of that key.
            if (raw.size != 36) {
                throw IllegalArgumentException("Invalid recovery code length")
            }
            val key = raw.copyOfRange(0, 32)
            // MessageDigest.isEqual compares the arrays without stopping at the first differing
            // byte. On a mismatch the copied key is zeroed before throwing.
            if (!MessageDigest.isEqual(raw.copyOfRange(32, raw.size), VaultCrypto.recoveryCheck(key))) {
                key.fill(0)
                throw IllegalArgumentException("Recovery code checksum failed (check for typos)")
            }
            key
        } finally {
            // The decoded buffer is zeroed whether the checks pass or fail; only the separate key
            // copy survives.
            raw.fill(0)
        }
        try {
            val entries = store.list("").associateBy { it.path }
            val header = entries[".vaultsync/header.v3"]
                ?: throw IllegalStateException("Encrypted vault header is missing")
            if (".vaultsync/manifest.v3" !in entries) {
                throw IllegalStateException("Encrypted manifest is missing; refusing to overwrite vault header")
            }
            // The key must be able to read the existing vault before the header is rewritten.
            try {
                // A failed trial read is reported as a recovery-code mismatch, and the header is
                // left as it was.
                StateHolder(masterKey).parseManifest(store)
            } catch (e: Throwable) {
                throw IllegalArgumentException("Recovery code does not match this encrypted vault", e)
            }
            val headerBytes = VaultCrypto.serializeHeader(VaultCrypto.wrapMasterKey(password, masterKey))
            // The upload carries the header revision seen in the listing, unlike the null passed
            // when the vault is created.
            store.upload(".vaultsync/header.v3", headerBytes, header.revision)
            return masterKey
        } catch (e: Throwable) {
            SecureMemory.wipeBytes(masterKey)
            throw e
        }
    }

    /**
     * The header is read and parsed as UTF-8 JSON. Format, version and KDF are checked, with each
     * mismatch routed through CheckFailures.illegalArgument and a null return. The password key is
     * then re-derived with the stored Argon2 settings and used to unwrap a master key that must be
     * 32 bytes.
     */
    suspend fun deriveMasterKeyFromHeader(
        store: RemoteStore,
        password: CharArray
    ): ByteArray? {
        // A missing header makes open return null, and !! turns that into a NullPointerException.
        val bytes = store.open(".vaultsync/header.v3")!!.use {
            it.readBytes()
        }
        val json = JSONObject(String(bytes, Charsets.UTF_8))
        // optString gives an empty string for an absent field, so a header without format, or
        // later without kdf, fails these checks. getInt throws JSONException for a missing field.
        if (json.optString("format") != "VaultSyncEncryptedRemote") {
            CheckFailures.illegalArgument("Unsupported encrypted vault format")
            return null
        }
        if (json.getInt("version") != 3) {
            CheckFailures.illegalArgument("Unsupported encrypted vault version")
            return null
        }
        if (json.optString("kdf") != "Argon2id") {
            CheckFailures.illegalArgument("Unsupported KDF")
            return null
        }
        val memoryKiB = json.getInt("memoryKiB")
        val iterations = json.getInt("iterations")
        val parallelism = json.getInt("parallelism")
        val decoder = VaultCrypto.urlDecoder
        val salt = decoder.decode(json.getString("salt"))
        val wrappedMaster = decoder.decode(json.getString("wrappedMaster"))
        val header =
            VaultHeader(
                salt, wrappedMaster, memoryKiB, iterations,
                parallelism
            )
        VaultCrypto.validateHeader(header)
        VaultCrypto.validateHeader(header)
        val kdfKey = VaultCrypto.argon2Hash(
            password,
            salt, memoryKiB, iterations, parallelism
        )
        // The derived key is zeroed in finally, whether decryption succeeds, fails or returns a
        // key of the wrong size.
        return try {
            val master = VaultCrypto.decrypt(
                kdfKey,
                VaultCrypto.masterAad(
                    memoryKiB, iterations,
                    parallelism, salt
                ), wrappedMaster
            )
            require(master.size == 32) { "Invalid master key size" }
            master
        } finally {
            kdfKey.fill(0, 0, 32)
        }
    }

    /**
     * Only kind 21 gets a custom name; every other kind falls back to the default Object string.
     */
    override fun toString(): String {
        return when (kind.toInt()) {
            21 -> "NeverEqualPolicy"
            else -> super.toString()
        }
    }
}
