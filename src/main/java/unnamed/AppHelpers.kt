/*
 * Collects the helpers of a Compose app that syncs a local vault folder. They cover text layout
 * offsets and paragraph lookups, HTTP Cache-Control parsing, focus mapping between Compose and
 * Android views, animation frame stepping, channel construction, segment-chain traversal, and
 * composables for dialogs, text input, selection handles and the settings screen. The composables
 * share one pattern: start a restart group, fold per-parameter change bits into a dirty mask, skip
 * or rebuild remembered values in a fixed slot order, then register a restart lambda with the
 * resolved arguments. animate drives frames through applyAnimationFrame, which mirrors each frame
 * into the target with copyAnimationState. renderToCachedBitmap reuses the scratch bitmap, canvas
 * and draw scope globals across calls.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class)

package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.PersistableBundle
import android.text.Layout
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import java.util.Arrays
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import okhttp3.Headers
import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Read and replaced only by renderToCachedBitmap. It is kept while it is at least as wide and as
 * tall as the requested square, and is swapped for a new bitmap otherwise.
 */
var scratchBitmap: AndroidImageBitmap? = null
/**
 * Draws into scratchBitmap. renderToCachedBitmap replaces it together with the bitmap, so the
 * canvas always targets the current scratch bitmap.
 */
var scratchCanvas: CanvasWrapper? = null
/**
 * Created on first use and then reused. renderToCachedBitmap swaps its draw params for one render
 * and restores them afterwards.
 */
var scratchDrawScope: CanvasDrawScope? = null

/**
 * Stored in a segment's next slot to mark the chain as closed. findSegment compares against it by
 * identity and returns it to the caller in place of a segment.
 */
val closedSentinel = Symbol("CLOSED", 1.toByte())

// Reused buffer for View.getLocationInWindow
val locationInWindow = IntArray(2)

val VERSION_015 = byteArrayOf(48, 49, 53, 0)
val VERSION_010 = byteArrayOf(48, 49, 48, 0)
val VERSION_009 = byteArrayOf(48, 48, 57, 0)
val VERSION_005 = byteArrayOf(48, 48, 53, 0)
val VERSION_001 = byteArrayOf(48, 48, 49, 0)
val SECONDARY_VERSION_001 = byteArrayOf(48, 48, 49, 0)
val SECONDARY_VERSION_002 = byteArrayOf(48, 48, 50, 0)

/**
 * Holds zero entries, with zero-length key and value arrays.
 */
val emptyLongEntries = LongSparseEntries(0, LongArray(0), arrayOfNulls<Any>(0))

/**
 * Builds the error text for a value the registry cannot store. The value is inserted through its
 * string form.
 */
fun unsupportedSaveableMessage(value: Any?): String {
    return "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."
}

/**
 * Looks up the plain name first and then the backtick-quoted form, so "id" is tried as "id" and
 * then as "`id`". A negative index from both lookups ends in an IllegalArgumentException that
 * lists the cursor's columns.
 */
fun getColumnIndexOrThrow(cursor: Cursor, columnName: String): Int {
    var columnIndex = cursor.getColumnIndex(columnName)
    if (columnIndex < 0) {
        // Covers columns whose reported name keeps its backticks.
        columnIndex = cursor.getColumnIndex("`$columnName`")
    }
    if (columnIndex >= 0) {
        return columnIndex
    }
    var columnNames: String
    try {
        columnNames = cursor.columnNames.joinToString(", ")
    } catch (ex: Exception) {
        columnNames = "unknown"
    }
    throw IllegalArgumentException("column '$columnName' does not exist. Available columns: $columnNames")
}

fun getDurationScale(coroutineContext: CoroutineContext): Float {
    // Without the context element the scale is 1. A negative scale throws IllegalStateException.
    val scaleFactor = (coroutineContext[AnimationContextKeys.MOTION_DURATION_SCALE] as MotionDurationScale?)?.scaleFactor ?: 1f
    // A scale of exactly 0 passes this check. applyAnimationFrame treats 0 as "jump to the end".
    if (scaleFactor >= 0f) {
        return scaleFactor
    }
    throwIllegalState("negative scale factor")
    return 0f
}

/**
 * Returns the horizontal shift that brings a clipped left-to-right ellipsized line back into view.
 * The result is 0 unless the line has an ellipsis, its paragraph direction is 1
 * (Layout.DIR_LEFT_TO_RIGHT) and its left edge is negative. Worked example: layout width 100,
 * lineLeft -20, text width 60 and ellipsis width 10 give 70. Case 1 then yields (100-70)/2+20 =
 * 35, and any other case yields 30+20 = 50.
 */
fun getEllipsisLeftOffset(layout: Layout, lineIndex: Int, ellipsisPaint: Paint): Float {
    val lineLeft = layout.getLineLeft(lineIndex)
    return if (layout.getEllipsisCount(lineIndex) <= 0) {
        0f
    } else {
        if (layout.getParagraphDirection(lineIndex) != 1) {
            0f
        } else {
            if (!(lineLeft < 0f)) {
                0f
            } else {
                // Measures the text from the line's left edge up to the first ellipsized
                // character, found as the line start plus the ellipsis start.
                val textWidth = layout.getPrimaryHorizontal(layout.getLineStart(lineIndex) + layout.getEllipsisStart(lineIndex)) - lineLeft
                val ellipsizedWidth = ellipsisPaint.measureText("\u2026") + textWidth
                val paragraphAlignment = layout.getParagraphAlignment(lineIndex)
                // A null alignment maps to -1, so it takes the non-centred branch below.
                val alignmentCase = if (paragraphAlignment == null) -1
                    else AlignmentSwitchMap.`$SwitchMap$android$text$Layout$Alignment`[paragraphAlignment.ordinal]
                if (alignmentCase == 1) {
                    (layout.width - ellipsizedWidth) / 2.0f + Math.abs(lineLeft)
                } else {
                    (layout.width - ellipsizedWidth) + Math.abs(lineLeft)
                }
            }
        }
    }
}

/**
 * Mirrors getEllipsisLeftOffset for right-to-left lines, direction -1, whose right edge passes the
 * layout width. Worked example: width 100, lineRight 120, text width 70 and ellipsis 10 give 80.
 * Case 1 yields (100-120)-(100-80)/2 = -30, and any other case yields -20-20 = -40. Any non-zero
 * result is therefore negative, a shift to the left.
 */
fun getEllipsisRightOffset(layout: Layout, lineIndex: Int, ellipsisPaint: Paint): Float {
    return if (layout.getEllipsisCount(lineIndex) <= 0) {
        0f
    } else {
        if (layout.getParagraphDirection(lineIndex) != -1) {
            0f
        } else {
            if (!(layout.width < layout.getLineRight(lineIndex))) {
                0f
            } else {
                // Measures from the ellipsis start position to the line's right edge, which is the
                // kept text in a right-to-left line.
                val textWidth = layout.getLineRight(lineIndex) - layout.getPrimaryHorizontal(layout.getLineStart(lineIndex) + layout.getEllipsisStart(lineIndex))
                val ellipsizedWidth = ellipsisPaint.measureText("\u2026") + textWidth
                val paragraphAlignment = layout.getParagraphAlignment(lineIndex)
                val alignmentCase = if (paragraphAlignment == null) -1
                    else AlignmentSwitchMap.`$SwitchMap$android$text$Layout$Alignment`[paragraphAlignment.ordinal]
                if (alignmentCase == 1) {
                    (layout.width - layout.getLineRight(lineIndex)) - (layout.width - ellipsizedWidth) / 2.0f
                } else {
                    (layout.width - layout.getLineRight(lineIndex)) - (layout.width - ellipsizedWidth)
                }
            }
        }
    }
}

/**
 * Builds a backtick-quoted trigger name. For example, tableName "notes" with triggerType "INSERT"
 * gives `room_table_modification_trigger_notes_INSERT`, backticks included.
 */
fun triggerName(tableName: String, triggerType: String): String {
    return "`room_table_modification_trigger_${tableName}_$triggerType`"
}

/**
 * Resolves the layout node that owns this modifier node and asks that node to measure again.
 */
fun requestNodeUpdate(node: LayoutModifierNode) {
    DelegatableNodes.requireLayoutNode(node).requestRemeasure()
}

/**
 * Creates the coroutine without starting it, with the iterator as both receiver and completion.
 * The block therefore first runs when the iterator resumes nextStep. The block must really be a
 * suspend lambda on SequenceBuilderIterator, or the cast fails.
 */
fun buildIterator(block: (Any?, Any?) -> Any?): SequenceBuilderIterator {
    val iterator = SequenceBuilderIterator()
    iterator.nextStep = (block as suspend SequenceBuilderIterator.() -> Unit).createCoroutineUnintercepted(iterator, iterator)
    return iterator
}

fun parseCacheControl(headers: Headers): CacheControl {
    val headersSize = headers.size
    var noCache = false
    var noStore = false
    // -1 marks a seconds field as absent. max-stale is the one field parsed with a different
    // second argument.
    var maxAgeSeconds = -1
    var sMaxAgeSeconds = -1
    var isPrivate = false
    var isPublic = false
    var mustRevalidate = false
    var maxStaleSeconds = -1
    var minFreshSeconds = -1
    var onlyIfCached = false
    var noTransform = false
    var immutable = false
    var canUseHeaderValue = true
    var headerParameters: String? = null
    for (i in 0 until headersSize) {
        val headerName = headers.name(i)
        val headerValue = headers.value(i)
        if (headerName.equals("Cache-Control", ignoreCase = true)) {
            if (headerParameters == null) {
                headerParameters = headerValue
            } else {
                canUseHeaderValue = false
            }
        } else {
            if (!headerName.equals("Pragma", ignoreCase = true)) {
                continue
            }
            canUseHeaderValue = false
        }
        // pos walks the header value one directive at a time. Each pass consumes a name, an
        // optional parameter and at most one separator.
        var pos = 0
        while (pos < headerValue.length) {
            val tokenStart = pos
            var tokenEnd = pos
            // The directive name runs up to the first '=', ',' or ';', or to the end of the value.
            while (tokenEnd < headerValue.length) {
                if ("=,;".contains(headerValue.get(tokenEnd))) {
                    break
                }
                tokenEnd++
            }
            // Trimming lets " max-age =60" yield "max-age". A separator right at pos yields an
            // empty name, which matches no directive.
            val directiveName = headerValue.substring(tokenStart, tokenEnd).trim().toString()
            // There is no parameter when the name ends at the end of the value or at ',' or ';'.
            // In that case pos steps past the separator.
            var parameter: String?
            if (tokenEnd == headerValue.length || headerValue.get(tokenEnd) == ',' || headerValue.get(tokenEnd) == ';') {
                parameter = null
                pos = tokenEnd + 1
            } else {
                var parserIndex = tokenEnd + 1
                // Skip whitespace after '='
                while (parserIndex < headerValue.length && (headerValue[parserIndex] == ' ' || headerValue[parserIndex] == '\t')) {
                    parserIndex++
                }
                // A quoted parameter is taken verbatim between the quotes, without trimming, so it
                // may contain ',' or ';'.
                if (parserIndex < headerValue.length && headerValue.get(parserIndex) == '\"') {
                    val parameterStart = parserIndex + 1
                    parserIndex = headerValue.indexOf('\"', parameterStart)
                    parameter = headerValue.substring(parameterStart, parserIndex)
                    // Quoted parameter: pos moves one past the index returned by indexOf, stepping
                    // over the closing quote.
                    pos = parserIndex + 1
                } else {
                    // A bare parameter runs to the next ',' or ';' and is trimmed. pos stops on
                    // that separator, so the next pass reads an empty name and steps over it. In
                    // "max-age=60, private" that pass comes before " private".
                    val parameterStart = parserIndex
                    parserIndex = parameterStart
                    while (parserIndex < headerValue.length) {
                        if (",;".contains(headerValue.get(parserIndex))) {
                            break
                        }
                        parserIndex++
                    }
                    parameter = headerValue.substring(parameterStart, parserIndex).trim().toString()
                    pos = parserIndex
                }
            }
            if ("no-cache".equals(directiveName, ignoreCase = true)) {
                noCache = true
            } else if ("no-store".equals(directiveName, ignoreCase = true)) {
                noStore = true
            } else if ("max-age".equals(directiveName, ignoreCase = true)) {
                maxAgeSeconds = HeaderValues.toNonNegativeInt(parameter, -1)
            } else if ("s-maxage".equals(directiveName, ignoreCase = true)) {
                sMaxAgeSeconds = HeaderValues.toNonNegativeInt(parameter, -1)
            } else if ("private".equals(directiveName, ignoreCase = true)) {
                isPrivate = true
            } else if ("public".equals(directiveName, ignoreCase = true)) {
                isPublic = true
            } else if ("must-revalidate".equals(directiveName, ignoreCase = true)) {
                mustRevalidate = true
            } else if ("max-stale".equals(directiveName, ignoreCase = true)) {
                // max-stale is the only directive that passes Integer.MAX_VALUE instead of -1 as
                // the second argument to toNonNegativeInt.
                maxStaleSeconds = HeaderValues.toNonNegativeInt(parameter, Integer.MAX_VALUE)
            } else if ("min-fresh".equals(directiveName, ignoreCase = true)) {
                minFreshSeconds = HeaderValues.toNonNegativeInt(parameter, -1)
            } else if ("only-if-cached".equals(directiveName, ignoreCase = true)) {
                onlyIfCached = true
            } else if ("no-transform".equals(directiveName, ignoreCase = true)) {
                noTransform = true
            } else if ("immutable".equals(directiveName, ignoreCase = true)) {
                immutable = true
            }
        }
    }
    // The raw value survives only when it is the single cache header, so it can stand for all of
    // the parsed fields.
    if (!canUseHeaderValue) {
        headerParameters = null
    }
    return CacheControl(
        noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic, mustRevalidate, maxStaleSeconds, minFreshSeconds,
        onlyIfCached, noTransform, immutable, headerParameters
    )
}

/**
 * A CompletedExceptionally becomes a failed Result carrying its cause. Any other value is returned
 * as-is, which is how a successful inline Result is represented.
 */
fun stateToResult(value: Any?): Any? {
    return if (value is CompletedExceptionally) Result.failure<Any?>(value.cause) else value
}

/**
 * Keys saved state by the composer's compound key hash in base 36. On first composition it
 * restores the registry entry under that key through saver.restore, or else calls init, and
 * remembers a SaveableHolder. Later passes reuse the holder's value only while inputs match
 * element by element. A side-effect object, rebuilt when any tracked value changes, then runs
 * after each composition.
 */
fun rememberSavedValue(
    inputs: Array<Any?>,
    saver: Saver?,
    init: () -> Any?,
    composer: Composer,
    changed: Int,
    defaults: Int
): Any? {
    // Bit 2 of defaults selects Savers.AUTO_SAVER. Otherwise saver must be non-null, or !! throws.
    val actualSaver: Saver = if ((defaults and 2) != 0) Savers.AUTO_SAVER else saver!!
    val compositeKeyHash = composer.compoundKeyHash
    CompiledCalls.checkRadix(36)
    // For example, hash 1295 (35*36+35) becomes "zz". A negative hash gets a leading '-'.
    val key = Integer.toString(compositeKeyHash, 36)
    val registry = composer.consume(SaveableLocals.LocalSaveableStateRegistry) as SaveableStateRegistry?
    var holder = composer.rememberedValue()
    // Slots are read positionally, so this holder and the effect slot below must be read in the
    // same order on every pass.
    if (holder === Composer.Empty) {
        val savedValue = registry?.consumeRestored(key)
        // restore is called only for a non-null saved value. A null result from restore falls
        // through to init.
        val restored = if (savedValue != null) (actualSaver.restore as (Any?) -> Any?).invoke(savedValue) else null
        val initialValue = restored ?: init.invoke()
        val newHolder = SaveableHolder(actualSaver, registry, key, initialValue, inputs)
        composer.updateRememberedValue(newHolder)
        holder = newHolder
    }
    val stateHolder = holder as SaveableHolder
    // Arrays.equals compares contents, so a fresh array with equal elements keeps the value.
    // Changed inputs, or a null stored value, make init run again.
    var currentRestoredValue: Any? = if (Arrays.equals(inputs, stateHolder.inputs)) stateHolder.value else null
    if (currentRestoredValue == null) {
        currentRestoredValue = init.invoke()
    }

    // Non-short-circuit `or` makes every changed call run on every pass. Each call reads and
    // updates its own slot, so skipping one would shift the slots after it.
    val invalid =
        composer.changedInstance(stateHolder) or
                composer.changedInstance(actualSaver) or
                composer.changedInstance(registry) or
                composer.changed(key) or
                composer.changedInstance(currentRestoredValue) or
                composer.changedInstance(inputs)
    var effect = composer.rememberedValue()
    if (invalid || effect === Composer.Empty) {
        effect = SaveableHolderUpdate(stateHolder, actualSaver, registry, key, currentRestoredValue, inputs)
        composer.updateRememberedValue(effect)
    }

    // SideEffect runs the effect after the composition is applied, not during this call.
    Effects.SideEffect(effect as () -> Any?, composer)
    return currentRestoredValue
}

/**
 * Asks a view or view group to take focus. A plain view and a focusable group without a focused
 * descendant request focus directly, and a group that is already focused returns true at once.
 * Otherwise FocusFinder searches for the next view, starting from the previous rect when one is
 * given and else from the currently focused child. Every request path dereferences direction with
 * !!, so a null direction throws there. Only an already focused group accepts null.
 */
fun requestFocusInGroup(view: View, direction: Int?, previouslyFocusedRect: Rect?): Boolean {
    if (view !is ViewGroup) {
        return view.requestFocus(direction!!, previouslyFocusedRect)
    }
    if (view.isFocused) {
        return true
    }
    if (view.isFocusable && !view.hasFocus()) {
        return view.requestFocus(direction!!, previouslyFocusedRect)
    }
    // This host view is given the request directly, without a FocusFinder search.
    if (view is ComposeHostView) {
        return view.requestFocus(direction!!, previouslyFocusedRect)
    }
    if (previouslyFocusedRect != null) {
        val newlyFocusedView = FocusFinder.getInstance().findNextFocusFromRect(view, previouslyFocusedRect, direction!!)
        // The group itself is asked only when FocusFinder finds no view. A found view that refuses
        // focus makes the result false, because requestFocus returns a non-null Boolean.
        return newlyFocusedView?.requestFocus(direction, previouslyFocusedRect) ?: view.requestFocus(direction, previouslyFocusedRect)
    }
    val focusedChild = if (view.hasFocus()) view.findFocus() else null
    val newlyFocusedView: View? = FocusFinder.getInstance().findNextFocus(view, focusedChild, direction!!)
    // With no previous rect, the search starts from the focused descendant, or from none when the
    // group holds no focus.
    return newlyFocusedView?.requestFocus(direction) ?: view.requestFocus(direction)
}

/**
 * Does nothing while the node is detached. Otherwise it uses the nearest ancestor registered under
 * the bring-into-view traversal key, or a DefaultBringIntoViewParent for this node, and suspends
 * in bringChildIntoView. The requested bounds travel with the node's coordinates in a PairLambda.
 */
suspend fun requestBringIntoView(node: BringIntoViewModifierNode, bounds: GeometryRect) {
    if ((node as ModifierNode).node.isAttached) {
        val coordinates = DelegatableNodes.requireCoordinator(node)
        val parent: BringIntoViewParent? = if (!node.node.isAttached) null else (TraversableNodes.findNearestAncestor(node, TraverseKeys.BRING_INTO_VIEW_PARENT) as BringIntoViewParent?) ?: DefaultBringIntoViewParent(node)
        parent?.bringChildIntoView(coordinates, PairLambda(bounds, coordinates, 16.toByte()))
    }
}

/**
 * Each int argument of the current operation may be pushed once. Bit index of pushedIntMask
 * records the push, so index 2 sets mask 4, and a second push of that index throws an
 * IllegalStateException naming the parameter. index should stay below 32, because Int shl uses
 * only the low five bits and 32 would reuse bit 0.
 */
fun pushIntArgument(node: Operations, index: Int, value: Int) {
    val mask = 1 shl index
    if ((node.pushedIntMask and mask) != 0) {
        throwIllegalState("Already pushed argument ${node.currentOperation().intParamName(index)}")
    }
    node.pushedIntMask = node.pushedIntMask or mask
    // Slot is node.intArgsSize minus currentOperation().ints plus index. With intArgsSize = 10 and currentOperation().ints = 3, index 1 lands in slot 8.
    node.intArgs[node.intArgsSize - node.currentOperation().ints + index] = value
}

/**
 * Follows the same once-per-index rule as pushIntArgument, using the object mask. For example,
 * objectArgsSize 5 with two object params puts index 0 in slot 3.
 */
fun pushObjectArgument(node: Operations, index: Int, value: Any?) {
    val mask = 1 shl index
    if ((node.pushedObjectMask and mask) != 0) {
        throwIllegalState("Already pushed argument ${node.currentOperation().objectParamName(index)}")
    }
    node.pushedObjectMask = node.pushedObjectMask or mask
    node.objectArgs[node.objectArgsSize - node.currentOperation().objects + index] = value
}

/**
 * Returning Nothing lets callers use this as an expression without a following return.
 */
fun throwIllegalArgument(message: String): Nothing {
    throw IllegalArgumentException(message)
}

fun throwIllegalState(message: String): Nothing {
    throw IllegalStateException(message)
}

/**
 * Maps the app's direction ints to Android View focus constants: 5 to FOCUS_UP (33), 6 to
 * FOCUS_DOWN (130), 3 to FOCUS_LEFT (17), 4 to FOCUS_RIGHT (66), 1 to FOCUS_FORWARD (2) and 2 to
 * FOCUS_BACKWARD (1). Any other value gives null.
 */
fun toPlatformFocusDirection(direction: Int): Int? {
    return when (direction) {
        5 -> 33
        6 -> 130
        3 -> 17
        4 -> 66
        1 -> 2
        2 -> 1
        else -> null
    }
}

/**
 * Inverts toPlatformFocusDirection exactly for its six values, so a round trip returns the same
 * number. Unknown platform values give null.
 */
fun fromFocusDirection(platformDirection: Int): FocusDirection? {
    return when (platformDirection) {
        1 -> FocusDirection(2)
        2 -> FocusDirection(1)
        17 -> FocusDirection(3)
        33 -> FocusDirection(5)
        66 -> FocusDirection(4)
        130 -> FocusDirection(6)
        else -> null
    }
}

/**
 * Copies value, velocity, timestamps and the running flag from the scope into the target. The
 * velocity loop is bounded by the target vector's size, so the source vector needs at least that
 * many entries. applyAnimationFrame calls this after every frame.
 */
fun copyAnimationState(source: AnimationScope, target: AnimationState) {
    target.valueState.value = source.valueState.value
    val count = target.velocityVector.size()
    for (i in 0 until count) {
        target.velocityVector.set(source.velocityVector.get(i), i)
    }
    target.finishedTimeNanos = source.finishedTimeNanos
    target.lastFrameTimeNanos = source.lastFrameTimeNanos
    target.isRunning = source.runningState.value as Boolean
}

/**
 * Wraps AlertDialog and registers itself for restart. When defaults are computed, shape, all four
 * colours, properties and modifier are replaced by theme tokens, DialogProperties() and
 * Modifier.Companion, whatever the caller passed. The restart lambda captures the resolved values
 * together with the original changed mask.
 */
fun AppDialog(
    onDismissRequest: () -> Any?,
    confirmButton: ComposableLambda,
    modifier: Modifier?,
    title: ComposableLambda,
    text: ComposableLambda,
    shape: OutlineShape?,
    containerColor: Long,
    contentColor: Long,
    titleColor: Long,
    textColor: Long,
    properties: DialogProperties?,
    composer: Composer,
    changed: Int
) {
    var dialogModifier = modifier
    var dialogShape = shape
    var dialogContainerColor = containerColor
    var dialogContentColor = contentColor
    var dialogTitleColor = titleColor
    var dialogTextColor = textColor
    var dialogProperties = properties
    composer.startRestartGroup(-2081346864)
    // Skips the whole body only when the change bits report every argument unchanged and the
    // composer allows skipping.
    if (((changed or 0x12406d80) and 0x12492493) == 306783378 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startDefaults()
        // With bit 0 of changed set and defaults still valid, the defaults group is skipped and
        // the incoming arguments stand.
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
        } else {
            dialogShape = RoundedCornerShape.fromToken(1, composer)
            dialogContainerColor = TokenColors.fromToken(38, composer)
            dialogContentColor = TokenColors.fromToken(31, composer)
            dialogTitleColor = TokenColors.fromToken(18, composer)
            dialogTextColor = TokenColors.fromToken(19, composer)
            dialogProperties = DialogProperties()
            dialogModifier = Modifier.Companion
        }
        composer.endDefaults()
        AlertDialogs.AlertDialog(
            onDismissRequest, confirmButton, dialogModifier, title, text, dialogShape,
            dialogContainerColor, dialogContentColor, dialogTitleColor, dialogTextColor, dialogProperties,
            composer, 1797558, 3456
        )
    }
    // endRestartGroup returns null when no restart is needed. Otherwise the scope gets a lambda
    // that calls this function again with the same arguments.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(AppDialogRestart(
            onDismissRequest, confirmButton, dialogModifier, title, text, dialogShape,
            dialogContainerColor, dialogContentColor, dialogTitleColor, dialogTextColor, dialogProperties, changed
        ))
    }
}

/**
 * Exposes CoreTextField through a plain String. A remembered TextFieldValue state keeps selection
 * and composition across passes. Each pass rebuilds the value from the caller's text plus that
 * stored selection, and a side effect carries it into the state. A lastText state, recreated when
 * text changes, and a change handler, rebuilt when lastText or onTextChange changes, turn edits
 * back into onTextChange calls.
 */
fun TextInput(
    text: String,
    onTextChange: (Any?) -> Any?,
    modifier: Modifier,
    enabled: Boolean,
    readOnly: Boolean,
    textStyle: TextStyleSpec,
    options: KeyboardOptionsDefaults,
    actions: KeyboardActions,
    singleLine: Boolean,
    maxLines: Int,
    minLines: Int,
    transformation: TextTransformation,
    onLayout: ((Any?) -> Any?)?,
    interactionSource: InteractionFlow,
    cursorBrush: SolidFill,
    decoration: ComposableLambda,
    composer: Composer,
    changed: Int
) {
    val policy = structuralEqualityPolicy<Any?>()
    composer.startRestartGroup(945255183)
    // Each compared parameter adds one of a pair of bits: the higher bit when composer.changed
    // reports a change and the lower when it does not. Text adds 4 or 2.
    val dirty = changed or (if (composer.changed(text)) 4 else 2)
    val dirty1 = dirty or (if (composer.changedInstance(onTextChange)) 32 else 16) or
            (if (composer.changed(modifier)) 256 else 128) or
            (if (composer.changed(enabled)) 2048 else 1024)
    val dirty2 = dirty1 or (if (composer.changed(readOnly)) 16384 else 8192) or
            (if (composer.changed(textStyle)) 131072 else 65536) or
            (if (composer.changed(options)) 1048576 else 524288) or
            (if (composer.changed(actions)) 8388608 else 4194304) or
            (if (composer.changed(singleLine)) 67108864 else 33554432) or
            (if (composer.changed(maxLines)) 536870912 else 268435456)
    val dirty3 = 0x30000 or (if (composer.changed(minLines)) 4 else 2) or
            (if (composer.changed(transformation)) 32 else 16) or
            0x180 or
            (if (composer.changed(interactionSource)) 2048 else 1024) or
            (if (composer.changed(cursorBrush)) 16384 else 8192)
    // This value is both passed down and captured by the restart lambda, so a restart sees
    // whatever replaced onLayout.
    val layoutCallback: ((Any?) -> Any?)?
    if ((0x12492493 and dirty2) == 306783378 && (dirty3 and 0x12493) == 74898 && composer.skipping) {
        composer.skipToGroupEnd()
        layoutCallback = onLayout
    } else {
        composer.startDefaults()
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            layoutCallback = onLayout
        } else {
            // On this branch the caller's onLayout is replaced by TextLayoutCallbacks.NONE.
            layoutCallback = TextLayoutCallbacks.NONE
        }
        composer.endDefaults()
        var fieldStateHolder = composer.rememberedValue()
        if (fieldStateHolder === Composer.Empty) {
            // Created only on first composition with a collapsed selection at 0. Later text
            // changes reuse this state instead of recreating it.
            fieldStateHolder = mutableStateOf(TextFieldValue(text, 0L, 6), policy)
            composer.updateRememberedValue(fieldStateHolder)
        }
        val fieldState = fieldStateHolder as MutableState<Any?>
        val currentValue = fieldState.value as TextFieldValue
        val selection = currentValue.selection
        val composition = currentValue.composition
        // The text always comes from the caller. Only selection and composition are carried over
        // from the remembered state.
        val fieldValue = TextFieldValue(AnnotatedString(text, null, 6), selection, composition)
        val valueChanged = composer.changed(fieldValue)
        var syncEffect = composer.rememberedValue()
        // The sync effect object is rebuilt whenever the rebuilt value differs from the one seen
        // on the previous pass.
        if (valueChanged || syncEffect === Composer.Empty) {
            syncEffect = PairLambda(fieldValue, fieldState, 5.toByte())
            composer.updateRememberedValue(syncEffect)
        }
        Effects.SideEffect(syncEffect as () -> Any?, composer)
        // True when the text bits equal 4, the value set above when composer.changed(text)
        // returned true.
        val textChanged = (dirty2 and 0xe) == 4
        var lastTextHolder = composer.rememberedValue()
        if (textChanged || lastTextHolder === Composer.Empty) {
            lastTextHolder = mutableStateOf(text, policy)
            composer.updateRememberedValue(lastTextHolder)
        }
        val lastText = lastTextHolder as MutableState<Any?>
        val lineOptions = ImeOptions(singleLine, 0, true, 1, 1, LocaleLists.EMPTY)
        val multiLine = !singleLine
        val effectiveMaxLines: Int
        val effectiveMinLines: Int
        // singleLine overrides both limits. For example, singleLine true with maxLines 5 gives 1
        // and 1.
        if (singleLine) {
            effectiveMaxLines = 1
            effectiveMinLines = 1
        } else {
            effectiveMaxLines = maxLines
            effectiveMinLines = minLines
        }
        // Bits 0x70 equal 32 exactly when onTextChange was reported changed, so a new callback
        // gets a new handler.
        val callbackInvalid = composer.changed(lastText) or ((dirty2 and 0x70) == 32)
        var changeHandler = composer.rememberedValue()
        if (callbackInvalid || changeHandler === Composer.Empty) {
            changeHandler = TextValueChangeHandler(3.toByte(), onTextChange, fieldState, lastText, false)
            composer.updateRememberedValue(changeHandler)
        }
        val onValueChange = changeHandler as (Any?) -> Any?
        val shifted = dirty3 shl 9
        TextFields.CoreTextField(
            fieldValue, onValueChange, modifier, textStyle, transformation, layoutCallback, interactionSource, cursorBrush,
            multiLine, effectiveMaxLines, effectiveMinLines, lineOptions, actions, enabled, readOnly, decoration, composer,
            (dirty2 and 0x380) or ((dirty2 shr 6) and 0x1c00) or (shifted and 0xe000) or 0x30000 or
                    (shifted and 0x380000) or (shifted and 0x1c00000),
            ((dirty2 shr 15) and 0x380) or (dirty2 and 0x1c00) or (dirty2 and 0xe000) or 0x30000
        )
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(TextInputRestart(
            text, onTextChange, modifier, enabled, readOnly, textStyle, options, actions, singleLine, maxLines, minLines,
            transformation, layoutCallback, interactionSource, cursorBrush, decoration, changed
        ))
    }
}

/**
 * Builds a channel from the coroutines capacity codes. Bit 0 of defaults forces capacity 0 and bit
 * 1 forces SUSPEND. -2 (BUFFERED) gives the default buffered size, or a conflated channel of one
 * slot when dropping. -1 (CONFLATED) is accepted only with SUSPEND and becomes one slot with
 * DROP_OLDEST. Int.MAX_VALUE (UNLIMITED) ignores the overflow policy. For example, capacity 0 with
 * DROP_OLDEST gives ConflatedBufferedChannel(1, DROP_OLDEST).
 */
fun createChannel(capacity: Int, defaults: Int, onBufferOverflow: BufferOverflow?): BufferedChannel? {
    var channelCapacity = capacity
    var overflow = onBufferOverflow
    if ((defaults and 1) != 0) {
        channelCapacity = 0
    }
    if ((defaults and 2) != 0) {
        overflow = BufferOverflow.SUSPEND
    }
    return when (channelCapacity) {
        -2 -> if (overflow == BufferOverflow.SUSPEND) BufferedChannel(ChannelDefaults.CHANNEL_DEFAULT_CAPACITY) else ConflatedBufferedChannel(1, overflow)
        -1 -> {
            if (overflow == BufferOverflow.SUSPEND) {
                ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST)
            } else {
                // Throws IllegalArgumentException, so the null on the next line is never returned.
                throwIllegalArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                null
            }
        }
        0 -> if (overflow == BufferOverflow.SUSPEND) BufferedChannel(0) else ConflatedBufferedChannel(1, overflow)
        Int.MAX_VALUE -> BufferedChannel(Int.MAX_VALUE)
        else -> if (overflow == BufferOverflow.SUSPEND) BufferedChannel(channelCapacity) else ConflatedBufferedChannel(channelCapacity, overflow)
    }
}

/**
 * Shows the handle content in a Popup placed by a remembered HandlePositionProvider. The provider
 * is rebuilt when referencePoint or positionProvider is reported changed. A parameter is compared
 * only when the caller's bits for it are zero. Bit 8 selects changedInstance over changed for
 * positionProvider.
 */
fun HandlePopup(positionProvider: OffsetProvider, referencePoint: BiasAlignment, content: ComposableLambda, composer: Composer, changed: Int) {
    composer.startRestartGroup(476043083)
    var dirty = if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) composer.changed(positionProvider) else composer.changedInstance(positionProvider)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(referencePoint)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(content)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val invalid = ((dirty and 0x70) == 32) or
                // Comes out true when the provider bits equal 4, or when bit 8 is set and
                // composer.changed(positionProvider) reports a change.
                !((dirty and 0xe) != 4 && ((dirty and 8) == 0 || !composer.changed(positionProvider)))
        var popupProvider = composer.rememberedValue()
        if (invalid || popupProvider === Composer.Empty) {
            popupProvider = HandlePositionProvider(referencePoint, positionProvider)
            composer.updateRememberedValue(popupProvider)
        }
        Popups.Popup(popupProvider as HandlePositionProvider, null, PopupProperties(false, false), content, composer, ((dirty shl 3) and 0x1c00) or 0x180, 2)
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // The restart lambda gets the original changed mask, so the comparisons above run again on
        // restart.
        scope.updateScope(HandlePopupRestart(positionProvider, referencePoint, content, changed, 1.toByte()))
    }
}

/**
 * Chooses the side the selection handle sits on. A start handle is on the left for left-to-right
 * text without crossing, or right-to-left text with crossing. An end handle is on the left in the
 * other two cases. A left handle is anchored at TopEnd of its reference point and a right one at
 * TopStart. When defaults are computed, minTouchTargetSize is replaced by a fixed value.
 */
fun DirectionalHandle(
    positionProvider: OffsetProvider,
    isStartHandle: Boolean,
    direction: LayoutDirection,
    handlesCrossed: Boolean,
    minTouchTargetSize: Long,
    modifier: Modifier,
    composer: Composer,
    changed: Int
) {
    var touchTargetSize = minTouchTargetSize
    composer.startRestartGroup(-843755800)
    val dirty = changed or (if (composer.changed(positionProvider)) 4 else 2) or (if (composer.changed(direction)) 256 else 128) or
            (if (composer.changed(handlesCrossed)) 2048 else 1024) or 0x2000 or (if (composer.changed(modifier)) 131072 else 65536)
    if ((0x12493 and dirty) == 74898 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startDefaults()
        val dirtyWithoutSize: Int
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            // The minTouchTargetSize bits are cleared on both branches, so the size never feeds
            // the invalidation checks below.
            dirtyWithoutSize = dirty and 0xe000.inv()
        } else {
            dirtyWithoutSize = dirty and 0xe000.inv()
            touchTargetSize = 9205357640488583168L
        }
        composer.endDefaults()
        val isLeft = if (isStartHandle) {
            direction == LayoutDirection.Ltr && !handlesCrossed || direction == LayoutDirection.Rtl && handlesCrossed
        } else {
            (direction != LayoutDirection.Ltr || handlesCrossed) && (direction != LayoutDirection.Rtl || !handlesCrossed)
        }
        val handleReference = if (isLeft) BoxAlignments.TopEnd else BoxAlignments.TopStart
        val providerDirty = dirtyWithoutSize and 0xe
        // The semantics block is rebuilt when the provider is reported changed or when isLeft
        // differs from the last pass.
        val invalid = (providerDirty == 4) or composer.changed(isLeft)
        var semanticsBlock = composer.rememberedValue()
        if (invalid || semanticsBlock === Composer.Empty) {
            semanticsBlock = HandleSemantics(positionProvider, isStartHandle, isLeft)
            composer.updateRememberedValue(semanticsBlock)
        }
        val handleModifier = SemanticsModifier.semantics(modifier, false, semanticsBlock as (Any?) -> Any?)
        val viewConfiguration = composer.consume(PlatformLocals.LocalViewConfiguration) as ViewConfiguration
        // Only the provider's change bits are forwarded. 0x180 fills the content's bit pair.
        HandlePopup(
            positionProvider,
            handleReference,
            CompiledCalls.rememberComposableLambda(280174801, HandleContent(viewConfiguration, touchTargetSize, isLeft, handleModifier, positionProvider), composer),
            composer,
            providerDirty or 0x180
        )
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(DirectionalHandleRestart(positionProvider, isStartHandle, direction, handlesCrossed, touchTargetSize, modifier, changed))
    }
}

/**
 * Draws the handle image in a cache-backed draw layer sized 25 by 25 on top of the given modifier.
 * The modifier is compared only when the caller's bits for it are zero.
 */
fun HandleIcon(modifier: Modifier, iconVisible: () -> Any?, isLeft: Boolean, composer: Composer, changed: Int) {
    composer.startRestartGroup(2111672474)
    val dirty = (if ((changed and 6) == 0) ((if (composer.changed(modifier)) 4 else 2) or changed) else changed) or
            (if (composer.changedInstance(iconVisible)) 32 else 16) or
            (if (composer.changed(isLeft)) 256 else 128)
    if ((dirty and 0x93) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        VaultSyncAppKt.spacer(composer, TextFields.drawWithCache(androidx.compose.foundation.layout.SizeKt.size(modifier, 25.0f, 25.0f), HandleImage(iconVisible, isLeft)))
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(HandleIconRestart(modifier, iconVisible, isLeft, changed))
    }
}

/**
 * Builds the settings screen state. It collects the sync manager's uiState flow into a remembered
 * state, reads the "config" preferences once into individual states, and refreshes an access
 * status when the result version changes or statusRefreshKey flips. It also prepares
 * notification-permission and folder-picker launchers and an optional folder-browser dialog. Every
 * state is then handed to SettingsScreenContent inside the scaffold.
 */
fun SettingsScreen(onRecover: () -> Any?, composer: Composer, changed: Int) {
    val policy = structuralEqualityPolicy<Any?>()
    composer.startRestartGroup(900531084)
    if (((changed or (if (composer.changedInstance(onRecover)) 4 else 2)) and 3) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()) as Context
        val uiStateFlow = DropboxSyncManager.uiState
        val collectContext = EmptyCoroutineContext
        // This snapshot seeds the state before the collecting effect delivers its first value.
        val initialUiState = uiStateFlow.value
        val empty = Composer.Empty
        val collectorInvalid = composer.changedInstance(collectContext) or composer.changedInstance(uiStateFlow)
        var collectorHolder = composer.rememberedValue()
        if (collectorInvalid || collectorHolder === empty) {
            collectorHolder = CollectAsStateProducer(uiStateFlow, null, 3.toByte())
            composer.updateRememberedValue(collectorHolder)
        }
        val collector = collectorHolder as (Any?, Any?) -> Any?
        var uiStateHolder = composer.rememberedValue()
        if (uiStateHolder === empty) {
            uiStateHolder = mutableStateOf(initialUiState, policy)
            composer.updateRememberedValue(uiStateHolder)
        }
        val uiState = uiStateHolder as MutableState<Any?>
        val collectorChanged = composer.changedInstance(collector)
        var collectEffect = composer.rememberedValue()
        if (collectorChanged || collectEffect === empty) {
            collectEffect = ProduceStateEffect(collector, uiState, null, 16.toByte())
            composer.updateRememberedValue(collectEffect)
        }
        // Keyed by the flow and context, so collection restarts only when the flow instance or the
        // context changes.
        Effects.LaunchedEffect(uiStateFlow, collectContext, collectEffect as (Any?, Any?) -> Any?, composer)

        // Every holder is created only when composer.rememberedValue() returns Composer.Empty, so preference values are
        // read on the first composition only. Slots are matched by position, so these remember
        // blocks must run in the same order on every pass.
        var preferencesHolder = composer.rememberedValue()
        if (preferencesHolder === empty) {
            // Mode 0 is Context.MODE_PRIVATE. The preferences object is remembered, so every later
            // read on this screen uses the same instance.
            preferencesHolder = context.getSharedPreferences("config", 0)
            composer.updateRememberedValue(preferencesHolder)
        }
        val preferences = preferencesHolder as SharedPreferences

        var vaultUriHolder = composer.rememberedValue()
        if (vaultUriHolder === empty) {
            val uriString = preferences.getString("vault_uri", null)
            // A missing "vault_uri" gives a null state. startSync returns without doing anything
            // while this state is null.
            vaultUriHolder = mutableStateOf(if (uriString != null) Uri.parse(uriString) else null, policy)
            composer.updateRememberedValue(vaultUriHolder)
        }
        val vaultUri = vaultUriHolder as MutableState<Any?>

        var encryptedHolder = composer.rememberedValue()
        if (encryptedHolder === empty) {
            encryptedHolder = mutableStateOf(preferences.getBoolean("encrypted", false), policy)
            composer.updateRememberedValue(encryptedHolder)
        }
        val encrypted = encryptedHolder as MutableState<Any?>

        var folderPlainHolder = composer.rememberedValue()
        if (folderPlainHolder === empty) {
            val folder = preferences.getString("remote_folder_plain", "VaultSync")
            // The elvis keeps the default even when getString returns null for a stored null.
            folderPlainHolder = mutableStateOf(folder ?: "VaultSync", policy)
            composer.updateRememberedValue(folderPlainHolder)
        }
        val remoteFolderPlain = folderPlainHolder as MutableState<Any?>

        var folderEncryptedHolder = composer.rememberedValue()
        if (folderEncryptedHolder === empty) {
            val folder = preferences.getString("remote_folder_encrypted", "VaultSyncEncrypted")
            folderEncryptedHolder = mutableStateOf(folder ?: "VaultSyncEncrypted", policy)
            composer.updateRememberedValue(folderEncryptedHolder)
        }
        val remoteFolderEncrypted = folderEncryptedHolder as MutableState<Any?>

        // Recomputed every pass. The encrypted flag picks which of the two folder states is shown,
        // and setRemoteFolder writes to the same one.
        val currentRemoteFolder = if (encrypted.value as Boolean) remoteFolderEncrypted.value as String
            else remoteFolderPlain.value as String

        var passphraseHolder = composer.rememberedValue()
        if (passphraseHolder === empty) {
            // Passphrase fields start empty and are never read from preferences.
            passphraseHolder = mutableStateOf("", policy)
            composer.updateRememberedValue(passphraseHolder)
        }
        val passphrase = passphraseHolder as MutableState<Any?>

        var confirmPassphraseHolder = composer.rememberedValue()
        if (confirmPassphraseHolder === empty) {
            confirmPassphraseHolder = mutableStateOf("", policy)
            composer.updateRememberedValue(confirmPassphraseHolder)
        }
        val confirmPassphrase = confirmPassphraseHolder as MutableState<Any?>

        var passphraseVisibleHolder = composer.rememberedValue()
        if (passphraseVisibleHolder === empty) {
            passphraseVisibleHolder = mutableStateOf(false, policy)
            composer.updateRememberedValue(passphraseVisibleHolder)
        }
        val passphraseVisible = passphraseVisibleHolder as MutableState<Any?>

        var folderPathHolder = composer.rememberedValue()
        if (folderPathHolder === empty) {
            folderPathHolder = mutableStateOf("", policy)
            composer.updateRememberedValue(folderPathHolder)
        }
        val folderPathInput = folderPathHolder as MutableState<Any?>

        var appKeyHolder = composer.rememberedValue()
        if (appKeyHolder === empty) {
            // The app key is read from the sync manager's own appContext, not from this screen's
            // context. It stays "" when that context is null or the stored value is null.
            var appKey = ""
            val appContext = DropboxSyncManager.appContext
            if (appContext != null) {
                val storedKey = appContext.getSharedPreferences("config", 0).getString("custom_dropbox_app_key", "")
                if (storedKey != null) {
                    appKey = storedKey
                }
            }
            appKeyHolder = mutableStateOf(appKey, policy)
            composer.updateRememberedValue(appKeyHolder)
        }
        val customDropboxAppKey = appKeyHolder as MutableState<Any?>

        var showAppKeyHolder = composer.rememberedValue()
        if (showAppKeyHolder === empty) {
            // Evaluated once, so the key field starts shown only if the account was unlinked at
            // first composition.
            showAppKeyHolder = mutableStateOf(!(uiState.value as SyncUiState).isLinked, policy)
            composer.updateRememberedValue(showAppKeyHolder)
        }
        val showAppKey = showAppKeyHolder as MutableState<Any?>

        var providerHolder = composer.rememberedValue()
        if (providerHolder === empty) {
            providerHolder = mutableStateOf(CloudProvider.DROPBOX, policy)
            composer.updateRememberedValue(providerHolder)
        }
        val selectedProvider = providerHolder as MutableState<Any?>

        var providerPickerHolder = composer.rememberedValue()
        if (providerPickerHolder === empty) {
            providerPickerHolder = mutableStateOf(false, policy)
            composer.updateRememberedValue(providerPickerHolder)
        }
        val providerPickerOpen = providerPickerHolder as MutableState<Any?>

        var autosyncEnabledHolder = composer.rememberedValue()
        if (autosyncEnabledHolder === empty) {
            autosyncEnabledHolder = mutableStateOf(preferences.getBoolean("autosync_enabled", false), policy)
            composer.updateRememberedValue(autosyncEnabledHolder)
        }
        val autosyncEnabled = autosyncEnabledHolder as MutableState<Any?>

        var autosyncIntervalHolder = composer.rememberedValue()
        if (autosyncIntervalHolder === empty) {
            autosyncIntervalHolder = mutableStateOf(preferences.getLong("autosync_interval_min", 30L), policy)
            composer.updateRememberedValue(autosyncIntervalHolder)
        }
        val autosyncIntervalMin = autosyncIntervalHolder as MutableState<Any?>

        var wifiOnlyHolder = composer.rememberedValue()
        if (wifiOnlyHolder === empty) {
            wifiOnlyHolder = mutableStateOf(preferences.getBoolean("autosync_wifi_only", false), policy)
            composer.updateRememberedValue(wifiOnlyHolder)
        }
        val autosyncWifiOnly = wifiOnlyHolder as MutableState<Any?>

        var rememberKeyHolder = composer.rememberedValue()
        if (rememberKeyHolder === empty) {
            rememberKeyHolder = mutableStateOf(preferences.getBoolean("remember_key_for_autosync", false), policy)
            composer.updateRememberedValue(rememberKeyHolder)
        }
        val rememberKeyForAutosync = rememberKeyHolder as MutableState<Any?>

        var intervalMenuHolder = composer.rememberedValue()
        if (intervalMenuHolder === empty) {
            intervalMenuHolder = mutableStateOf(false, policy)
            composer.updateRememberedValue(intervalMenuHolder)
        }
        val intervalMenuExpanded = intervalMenuHolder as MutableState<Any?>

        var notificationsHolder = composer.rememberedValue()
        if (notificationsHolder === empty) {
            notificationsHolder = mutableStateOf(
                Build.VERSION.SDK_INT < 33 || context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == 0,
                policy
            )
            composer.updateRememberedValue(notificationsHolder)
        }
        val notificationsGranted = notificationsHolder as MutableState<Any?>

        var folderDialogHolder = composer.rememberedValue()
        if (folderDialogHolder === empty) {
            folderDialogHolder = mutableStateOf(false, policy)
            composer.updateRememberedValue(folderDialogHolder)
        }
        val showFolderDialog = folderDialogHolder as MutableState<Any?>

        var refreshKeyHolder = composer.rememberedValue()
        if (refreshKeyHolder === empty) {
            refreshKeyHolder = mutableStateOf(false, policy)
            composer.updateRememberedValue(refreshKeyHolder)
        }
        val statusRefreshKey = refreshKeyHolder as MutableState<Any?>

        var accessStatusHolder = composer.rememberedValue()
        if (accessStatusHolder === empty) {
            accessStatusHolder = mutableStateOf(AccessStatusReader.read(context), policy)
            composer.updateRememberedValue(accessStatusHolder)
        }
        val accessStatus = accessStatusHolder as MutableState<Any?>

        val statusKey = (uiState.value as SyncUiState).resultVersion
        val refreshKey = statusRefreshKey.value as Boolean
        val contextChanged = composer.changedInstance(context)
        var statusEffect = composer.rememberedValue()
        if (contextChanged || statusEffect === empty) {
            // The effect object is rebuilt only when the context instance changes. The keys passed
            // next decide when it runs again.
            statusEffect = AccessStatusRefresh(context, accessStatus, null, 2.toByte())
            composer.updateRememberedValue(statusEffect)
        }
        // Runs again whenever resultVersion changes or statusRefreshKey is flipped, so flipping
        // the flag forces a fresh AccessStatusReader result.
        Effects.LaunchedEffect(statusKey, refreshKey, statusEffect as (Any?, Any?) -> Any?, composer)

        val permissionContract = ActivityResultContract(1.toByte())
        val permissionContextChanged = composer.changedInstance(context)
        var permissionCallback = composer.rememberedValue()
        if (permissionContextChanged || permissionCallback === empty) {
            // The handler receives notificationsGranted so the launcher result can update that
            // state.
            permissionCallback = PermissionResultHandler(context, notificationsGranted, 2.toByte())
            composer.updateRememberedValue(permissionCallback)
        }
        val permissionLauncher = ButtonsAndLaunchers.rememberLauncherForActivityResult(permissionContract, permissionCallback as (Any?) -> Any?, composer)

        val resetKey = (uiState.value as SyncUiState).resultVersion
        val uiStateChanged = composer.changed(uiState)
        var resetEffect = composer.rememberedValue()
        if (uiStateChanged || resetEffect === empty) {
            resetEffect = PassphraseResetEffect(uiState, passphrase, confirmPassphrase, passphraseVisible, null)
            composer.updateRememberedValue(resetEffect)
        }
        // Keyed on resultVersion, so the passphrase reset effect runs again after each new sync
        // result.
        Effects.LaunchedEffect(composer, resetEffect as (Any?, Any?) -> Any?, resetKey)

        val folderContract = ActivityResultContract(0.toByte())
        val folderCallbackInvalid = composer.changedInstance(context) or composer.changedInstance(preferences)
        var folderCallback = composer.rememberedValue()
        if (folderCallbackInvalid || folderCallback === empty) {
            // Rebuilt when the context or preferences instance changes, and given vaultUri so the
            // picked folder can reach that state.
            folderCallback = VaultPreferenceHandler(context, preferences, vaultUri, 1.toByte())
            composer.updateRememberedValue(folderCallback)
        }
        val folderLauncher = ButtonsAndLaunchers.rememberLauncherForActivityResult(folderContract, folderCallback as (Any?) -> Any?, composer)

        if (showFolderDialog.value as Boolean) {
            // Each branch opens its own replace group with a distinct key, so the dialog's
            // remembered slots are dropped when it closes.
            composer.startReplaceGroup(1362746860)
            var dismissHolder = composer.rememberedValue()
            if (dismissHolder === empty) {
                // Remembered once. It is built from the showFolderDialog state object, which stays
                // the same across passes.
                dismissHolder = CloseDialogAction(showFolderDialog, 1.toByte())
                composer.updateRememberedValue(dismissHolder)
            }
            AppDialog(
                dismissHolder as () -> Any?,
                CompiledCalls.rememberComposableLambda(149838425, CloseBrowserButton(showFolderDialog, 1.toByte()), composer),
                null,
                ScreenScaffold.folderBrowserTitle,
                CompiledCalls.rememberComposableLambda(
                    1508804254,
                    FolderBrowserContent(uiState, preferences, encrypted, remoteFolderEncrypted, remoteFolderPlain, showFolderDialog),
                    composer
                ),
                null, 0L, 0L, 0L, 0L, null, composer, 1769526
            )
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(1366354454)
            composer.endReplaceGroup()
        }
        // Every screen state is passed into the content lambda, which is remembered under a fixed
        // key.
        ScreenScaffold.Scaffold(
            null, ScreenScaffold.appTitle, null, null, null, 0, 0L, 0L, null,
            CompiledCalls.rememberComposableLambda(
                1748658397,
                SettingsScreenContent(
                    onRecover, folderLauncher, permissionLauncher, uiState, providerPickerOpen, selectedProvider,
                    autosyncEnabled, showAppKey, customDropboxAppKey, vaultUri, encrypted, remoteFolderEncrypted,
                    remoteFolderPlain, showFolderDialog, passphrase, confirmPassphrase, passphraseVisible,
                    rememberKeyForAutosync, folderPathInput, autosyncIntervalMin, autosyncWifiOnly, notificationsGranted,
                    intervalMenuExpanded, accessStatus, statusRefreshKey, context, preferences, currentRemoteFolder
                ),
                composer
            ),
            composer, 805306416
        )
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(SettingsScreenRestart(onRecover, changed))
    }
}

/**
 * Context.getSystemService with "clipboard" is CLIPBOARD_SERVICE. On API 33 and above the clip's
 * extras set android.content.extra.IS_SENSITIVE to true. Below 33 the clip is set without that
 * flag.
 */
fun copyToClipboard(context: Context, label: String, text: String) {
    val clipboardManager = context.getSystemService("clipboard") as ClipboardManager
    val clipData = ClipData.newPlainText(label, text)
    if (Build.VERSION.SDK_INT >= 33) {
        clipData.description.extras = PersistableBundle().apply { putBoolean("android.content.extra.IS_SENSITIVE", true) }
    }
    clipboardManager.setPrimaryClip(clipData)
}

/**
 * Does nothing when there is no vault URI or the sync manager has no app context. If no sync is
 * running, it moves uiState to a syncing status and launches SyncNowJob, which keeps the
 * passphrase arrays. If a sync is already running, it zeroes those arrays and returns.
 */
fun startSync(
    remoteFolder: String,
    vaultUriState: MutableState<Any?>,
    passphraseState: MutableState<Any?>,
    confirmPassphraseState: MutableState<Any?>,
    encryptedState: MutableState<Any?>,
    rememberKeyState: MutableState<Any?>,
    review: DeletionReview,
    resetBaseline: Boolean
) {
    val vaultUri = vaultUriState.value as Uri?
    if (vaultUri != null) {
        // toCharArray makes a separate copy, which can be wiped without touching the String held
        // in state.
        val passphraseChars = (passphraseState.value as String).toCharArray()
        val confirmPassphraseText = confirmPassphraseState.value as String
        // An empty confirm passphrase is passed as null, the same as none given.
        val confirmPassphraseChars = if (confirmPassphraseText.length > 0) confirmPassphraseText.toCharArray() else null
        val encrypted = encryptedState.value as Boolean
        val rememberKey = rememberKeyState.value as Boolean
        val appContext = DropboxSyncManager.appContext
        if (appContext != null) {
            val state = DropboxSyncManager.uiState
            if (!(state.value as SyncUiState).isSyncing) {
                // Each pass rereads the current state and retries until its compareAndSet wins
                // over any concurrent update.
                while (true) {
                    val current = state.value
                    if (state.compareAndSet(
                            current,
                            SyncUiState.copy(current as SyncUiState, "Starting sync\u2026", true, 0, 0, false, false, false, null, null, 0,
                                false, null, null, null, false, 32496)
                        )
                    ) {
                        break
                    }
                }
                // The job is stored in runningSync. The passphrase arrays are passed to it and are
                // not wiped on this path.
                DropboxSyncManager.runningSync = DropboxSyncManager.scope.launch(
                    EmptyCoroutineContext, CoroutineStart.DEFAULT,
                    SyncNowJob(appContext, remoteFolder, encrypted, passphraseChars, confirmPassphraseChars, rememberKey,
                        vaultUri, resetBaseline, review, null)
                )
                return
            }
            // A sync is already running: wipe the passphrase copies
            Arrays.fill(passphraseChars, 0, passphraseChars.size, '\u0000')
            if (confirmPassphraseChars != null) {
                Arrays.fill(confirmPassphraseChars, 0, confirmPassphraseChars.size, '\u0000')
            }
        }
    }
}

/**
 * Writes the three values to UI state, persists them and reschedules the periodic sync, in that
 * order. On API 33 and above, enabling without the notification permission then launches the
 * permission request. Disabling never asks for permission.
 */
fun updateAutoSync(
    sharedPreferences: SharedPreferences,
    context: Context,
    permissionLauncher: ManagedActivityResultLauncher,
    enabledState: MutableState<Any?>,
    intervalState: MutableState<Any?>,
    wifiOnlyState: MutableState<Any?>,
    notificationsGrantedState: MutableState<Any?>,
    enabled: Boolean,
    intervalMin: Long,
    wifiOnly: Boolean
) {
    enabledState.value = enabled
    intervalState.value = intervalMin
    wifiOnlyState.value = wifiOnly
    // Preferences are written with apply, so the disk write finishes asynchronously after the schedule has
    // already run with the same values.
    sharedPreferences.edit()
        .putBoolean("autosync_enabled", enabled)
        .putLong("autosync_interval_min", intervalMin)
        .putBoolean("autosync_wifi_only", wifiOnly)
        .apply()
    AutoSyncScheduler.schedulePeriodicSync(context, enabled, intervalMin, wifiOnly)
    if (enabled && !(notificationsGrantedState.value as Boolean) && Build.VERSION.SDK_INT >= 33) {
        permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
    }
}

/**
 * Normalises the path first. Any Throwable from normalisation is reported through setStatus and
 * stores nothing. The result goes to the encrypted or plain folder state and preference according
 * to the current encrypted flag, leaving the other untouched. When a deletion is pending, the user
 * is told the bulk delete was not applied.
 */
fun setRemoteFolder(
    sharedPreferences: SharedPreferences,
    encryptedState: MutableState<Any?>,
    remoteFolderEncryptedState: MutableState<Any?>,
    remoteFolderPlainState: MutableState<Any?>,
    uiState: MutableState<Any?>,
    path: String
) {
    val validatedPath: String
    try {
        validatedPath = RemoteFolderPath.normalize(path)
    } catch (e: Throwable) {
        DropboxSyncManager.setStatus("Invalid folder path: " + e.message)
        return
    }
    if (encryptedState.value as Boolean) {
        remoteFolderEncryptedState.value = validatedPath
        sharedPreferences.edit().putString("remote_folder_encrypted", validatedPath).apply()
    } else {
        remoteFolderPlainState.value = validatedPath
        sharedPreferences.edit().putString("remote_folder_plain", validatedPath).apply()
    }
    if ((uiState.value as SyncUiState).pendingDeletion != null) {
        DropboxSyncManager.showBulkDeleteNotApplied()
    }
}

fun addSuppressedSafely(throwable: Throwable, suppressedException: Throwable) {
    // A throwable cannot suppress itself, because Throwable.addSuppressed throws
    // IllegalArgumentException for that. Below 19 the method is called reflectively through ReflectThrowable.addSuppressed,
    // and nothing is recorded when that is null. A null ReflectSdkVersion.sdkVersion takes the direct call.
    if (throwable !== suppressedException) {
        val version = ReflectSdkVersion.sdkVersion
        if (version != null && version < 19) {
            val addSuppressedMethod = ReflectThrowable.addSuppressed
            if (addSuppressedMethod != null) {
                addSuppressedMethod.invoke(throwable, suppressedException)
            }
        } else {
            throwable.addSuppressed(suppressedException)
        }
    }
}

/**
 * Captures the animation's value and velocity at play time 0. A start time of Long.MIN_VALUE
 * defers setup to the first frame callback. Any other start time builds the scope now and applies
 * a frame at that instant. On cancellation it stops the scope, and it clears the target's running
 * flag only if the target's last frame came from this scope, then rethrows.
 */
suspend fun animate(target: AnimationState, animation: Animation, startTimeNanos: Long, block: (Any?) -> Any?) {
    val initialValue = animation.getValueFromNanos(0L)
    val initialVelocity = animation.getVelocityVectorFromNanos(0L)
    val stateRef = Ref.ObjectRef<Any?>()
    try {
        if (startTimeNanos == Long.MIN_VALUE) {
            val durationScale = getDurationScale(coroutineContext)
            val firstFrame = FirstAnimationFrame(stateRef, initialValue, animation, initialVelocity, target, durationScale, block)
            if (animation.isInfinite) {
                if (coroutineContext[AnimationContextKeys.INFINITE_ANIMATION_POLICY] != null) {
                    throw ClassCastException()
                }
                coroutineContext.monotonicFrameClock.withFrameNanos(firstFrame)
            } else {
                // Finite animations wrap the frame callback in FiniteAnimationFrame. Infinite ones
                // pass it unwrapped.
                coroutineContext.monotonicFrameClock.withFrameNanos(FiniteAnimationFrame(firstFrame, 3.toByte()))
            }
        } else {
            val state = AnimationScope(initialValue, animation.typeConverter, initialVelocity, startTimeNanos, animation.targetValue, startTimeNanos,
                AnimationCancelAction(target, 2.toByte()))
            applyAnimationFrame(state, startTimeNanos, getDurationScale(coroutineContext), animation, target, block)
            // stateRef is filled here, or by the first-frame callback, before the loop below reads
            // it.
            stateRef.element = state
        }
        // One frame is awaited per pass, and getDurationScale is re-read each frame so scale
        // changes take effect mid-animation. The loop ends when a frame finds the animation
        // finished.
        while ((stateRef.element as AnimationScope).runningState.value as Boolean) {
            val durationScale = getDurationScale(coroutineContext)
            val nextFrame = NextAnimationFrame(stateRef, durationScale, animation, target, block)
            if (animation.isInfinite) {
                if (coroutineContext[AnimationContextKeys.INFINITE_ANIMATION_POLICY] != null) {
                    throw ClassCastException()
                }
                coroutineContext.monotonicFrameClock.withFrameNanos(nextFrame)
            } else {
                coroutineContext.monotonicFrameClock.withFrameNanos(FiniteAnimationFrame(nextFrame, 3.toByte()))
            }
        }
    } catch (e: CancellationException) {
        // stateRef is still null if cancellation arrives before the first frame, so both reads are
        // null-checked.
        val state = stateRef.element as AnimationScope?
        if (state != null) {
            state.runningState.value = false
        }
        val lastState = stateRef.element as AnimationScope?
        if (lastState != null && lastState.lastFrameTimeNanos == target.lastFrameTimeNanos) {
            target.isRunning = false
        }
        throw e
    }
}

suspend fun animateTo(target: AnimationState, targetValue: Float?, animationSpec: FloatAnimationSpec) {
    // Builds a TargetBasedAnimation from the target's current value and velocity to targetValue,
    // with an empty per-frame block.
    val finishedBlock = AnimationBlocks.EMPTY
    val value = target.valueState.value
    val converter = target.typeConverter
    val velocity = target.velocityVector
    // target.lastFrameTimeNanos is passed as the start time. If it is Long.MIN_VALUE, animate takes the start time
    // from the first frame.
    animate(target, TargetBasedAnimation(animationSpec, converter, value, targetValue, velocity), target.lastFrameTimeNanos, finishedBlock)
}

/**
 * Suspends on Main-pass events until one whose type matches 0x42 has every change unconsumed and
 * newly pressed, that is pressed now but not on the previous event. That event's first change is
 * returned. Any other event is ignored and the loop waits again.
 */
suspend fun AwaitPointerEventScope.awaitDownEvent(): Any? {
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Main) as PointerEvent
        val changes = event.changes
        if ((event.type and 0x42) != 0) {
            var allDown = true
            for (i in 0 until changes.size) {
                val change = changes[i] as PointerInputChange
                if (change.isConsumed || change.previousPressed || !change.pressed) {
                    allDown = false
                    break
                }
            }
            if (allDown) {
                return changes[0]
            }
        }
    }
}

/**
 * Binary search over an ascending array. A miss returns -(insertion point + 1). For [1,3,5] and
 * value 4, mid 1 moves low to 2, then mid 2 moves high to 1, giving -3. ushr keeps (low + high)
 * from turning negative on overflow.
 */
fun binarySearchInt(array: IntArray, value: Int): Int {
    var low = 0
    var high = array.size - 1
    while (low <= high) {
        val mid = (low + high) ushr 1
        val midValue = array[mid]
        if (value > midValue) {
            low = mid + 1
        } else if (value < midValue) {
            high = mid - 1
        } else {
            return mid
        }
    }
    return -(low + 1)
}

/**
 * Fills the shared locationInWindow buffer, so the returned rect must be built before another call
 * overwrites it. For a view at (10,20) that is 100 by 50, the result is (10, 20, 110, 70).
 */
fun getViewBoundsInWindow(view: View): GeometryRect {
    val location = locationInWindow
    return view.run {
        getLocationInWindow(location)
        GeometryRect(
            location[0].toFloat(),
            location[1].toFloat(),
            view.width + location[0].toFloat(),
            location[1].toFloat() + view.height
        )
    }
}

/**
 * Tests the pointer against the layout's bounds in root coordinates, inclusive on every edge. The
 * measured size packs width in the high 32 bits and height in the low 32. For offset (10,20) and
 * size 100 by 50, x may be 10 to 110 and y 20 to 70. Detached nodes or coordinators give false.
 */
fun PointerInputNode.isPointInLayout(pointerPosition: Long): Boolean {
    if (node.isAttached) {
        val coordinator = DelegatableNodes.requireLayoutNode(this).nodes.outerCoordinator as NodeCoordinator
        if (coordinator.tail.isAttached) {
            val layoutSize = coordinator.measuredSize
            val rootOffset = coordinator.localToRoot(0L)
            val x = PackedOffset.x(rootOffset)
            val y = PackedOffset.y(rootOffset)
            val bottom = (layoutSize and 0xFFFFFFFFL).toInt() + y
            val pointerX = PackedOffset.x(pointerPosition)
            if (x <= pointerX && pointerX <= (layoutSize shr 32).toInt() + x) {
                val pointerY = PackedOffset.y(pointerPosition)
                if (y <= pointerY && pointerY <= bottom) {
                    return true
                }
            }
        }
    }
    return false
}

fun GeometryRect.containsPoint(x: Float, y: Float): Boolean {
    // Both ranges are closed, so points on the right and bottom edges count as inside.
    return x in left..right && y in top..bottom
}

/**
 * Renders into a square of side 2*ceil(radius), so radius 10.3 gives 22. An existing scratch
 * bitmap at least that large in both directions is reused, so the returned bitmap can be bigger
 * than the requested side. The shared draw scope's density, direction, canvas and size are swapped
 * for the render and then restored.
 */
fun renderToCachedBitmap(density: ViewDensity, radius: Float): AndroidImageBitmap {
    val size = Math.ceil(radius.toDouble()).toFloat().toInt() shl 1
    val currentBitmap = scratchBitmap
    val currentCanvas = scratchCanvas
    val reusableBitmap: AndroidImageBitmap
    val reusableCanvas: CanvasWrapper
    if (currentBitmap != null && currentCanvas != null &&
        size <= currentBitmap.bitmap.width && size <= currentBitmap.bitmap.height
    ) {
        reusableBitmap = currentBitmap
        reusableCanvas = currentCanvas
    } else {
        reusableBitmap = ImageBitmaps.create(size, size, 1)
        scratchBitmap = reusableBitmap
        reusableCanvas = CanvasWrapper()
        reusableCanvas.nativeCanvas = Canvas(reusableBitmap.bitmap)
        scratchCanvas = reusableCanvas
    }
    val bitmap = reusableBitmap.bitmap
    var scope = scratchDrawScope
    if (scope == null) {
        scope = CanvasDrawScope()
        scratchDrawScope = scope
    }
    val params = scope.drawParams
    val layoutDirection = density.view.layoutDirection
    val bitmapSize = PackedSize.of(bitmap.width.toFloat(), bitmap.height.toFloat())
    // The scope is shared across calls, so its previous params are saved here and put back after
    // drawing.
    val originalDensity = params.density
    val originalLayoutDirection = params.layoutDirection
    val originalCanvas = params.canvas
    val originalSize = params.size

    params.density = density
    params.layoutDirection = layoutDirection
    params.canvas = reusableCanvas
    params.size = bitmapSize

    // save and restore keep any canvas state the draw calls change from reaching later users of
    // the canvas.
    reusableCanvas.save()
    // Fills the whole bitmap first, then draws the radius-by-radius corner square and the circle
    // centred at (radius, radius).
    DrawCalls.drawRect(scope, ColorValue.BLACK, 0L, scope.size(), 58)
    DrawCalls.drawRect(scope, ScreenScaffold.Color(4278190080L), 0L, PackedSize.of(radius, radius), 120)
    DrawCalls.drawCircle(scope, ScreenScaffold.Color(4278190080L), radius, PackedOffset.of(radius, radius), 120)
    reusableCanvas.restore()

    params.density = originalDensity
    params.layoutDirection = originalLayoutDirection
    params.canvas = originalCanvas
    params.size = originalSize

    return reusableBitmap
}

fun applyAnimationFrame(state: AnimationScope, frameTimeNanos: Long, durationScale: Float, animation: Animation, target: AnimationState, block: (Any?) -> Any?) {
    // A scale of 0 jumps straight to animation.durationNanos, whatever the frame time. Otherwise play time
    // is elapsed time divided by the scale: 2,000,000 ns after start with scale 2 gives 1,000,000
    // ns.
    val playTimeNanos =
        if (durationScale == 0f) {
            animation.durationNanos
        } else {
            ((frameTimeNanos - state.startTimeNanos) / durationScale).toLong()
        }
    // lastFrameTimeNanos is set before the finish check, so finishedTimeNanos below records this
    // frame's time.
    state.lastFrameTimeNanos = frameTimeNanos
    state.valueState.value = animation.getValueFromNanos(playTimeNanos)
    state.velocityVector = animation.getVelocityVectorFromNanos(playTimeNanos)
    // The finish time is recorded and the running flag is cleared only when animation.isFinishedFromNanos reports
    // the end. The target is then updated and block runs with the final values.
    if (animation.isFinishedFromNanos(playTimeNanos)) {
        state.finishedTimeNanos = state.lastFrameTimeNanos
        state.runningState.value = false
    }
    // The target is updated before block runs, so block sees the target already matching this
    // frame.
    copyAnimationState(state, target)
    block.invoke(state)
}

/**
 * Binary search for the paragraph containing a character offset. Paragraphs must be sorted and
 * must not overlap. For [0,5) and [5,9), offset 5 gives 1, and offset 12 ends with low 2 and
 * returns -3.
 */
fun findParagraphByIndex(offset: Int, paragraphs: List<*>): Int {
    var low = 0
    var high = paragraphs.size - 1
    while (low <= high) {
        val mid = (low + high) ushr 1
        val paragraph = paragraphs[mid] as ParagraphInfo
        val comparison = when {
            // A paragraph covers offsets startIndex up to but not including endIndex. An offset outside every
            // paragraph gives a negative insertion result.
            paragraph.startIndex > offset -> 1     // Element is "greater" than key
            paragraph.endIndex <= offset -> -1   // Element is "less" than key
            else -> 0                     // Match
        }
        if (comparison < 0) {
            low = mid + 1
        } else if (comparison > 0) {
            high = mid - 1
        } else {
            return mid
        }
    }
    return -(low + 1)
}

/**
 * Same search over line ranges. For paragraphs covering lines [0,3) and [3,7), line index 3 gives
 * 1.
 */
fun findParagraphByLineIndex(lineIndex: Int, paragraphs: ArrayList<*>): Int {
    var low = 0
    var high = paragraphs.size - 1
    while (low <= high) {
        val mid = (low + high) ushr 1
        val paragraph = paragraphs[mid] as ParagraphInfo
        val comparison = when {
            // Lines are half-open too: startLineIndex up to but not including endLineIndex.
            paragraph.startLineIndex > lineIndex -> 1    // Element is "greater" than key
            paragraph.endLineIndex <= lineIndex -> -1  // Element is "less" than key
            else -> 0                       // Match
        }
        if (comparison < 0) {
            low = mid + 1
        } else if (comparison > 0) {
            high = mid - 1
        } else {
            return mid
        }
    }
    return -(low + 1)
}

/**
 * Finds the paragraph whose [top, bottom) range holds y. For [0,20) and [20,45), y 30 gives 1. A y
 * that falls in a gap between paragraphs returns a negative insertion result.
 */
fun findParagraphByY(paragraphs: ArrayList<*>, y: Float): Int {
    // y at or above 0 is clamped to the first paragraph. y at or past the bottom of the last ParagraphInfo
    // maps to the last index, so only values between reach the search.
    if (y <= 0f) {
        return 0
    }
    if (y >= (paragraphs.last() as ParagraphInfo).bottom) {
        return paragraphs.size - 1
    }
    var low = 0
    var high = paragraphs.size - 1
    while (low <= high) {
        val mid = (low + high) ushr 1
        val paragraph = paragraphs[mid] as ParagraphInfo
        val comparison = when {
            paragraph.top > y -> 1    // Element is "greater" than key
            paragraph.bottom <= y -> -1  // Element is "less" than key
            else -> 0               // Match
        }
        if (comparison < 0) {
            low = mid + 1
        } else if (comparison > 0) {
            high = mid - 1
        } else {
            return mid
        }
    }
    return -(low + 1)
}

/**
 * Calls action on each non-empty paragraph from the one holding TextRange.min(range) until one
 * starts at or after TextRange.max(range). For range 3..12 over [0,5), [5,9), [9,9) and [9,15), it
 * visits [0,5), [5,9) and [9,15), and skips the empty one.
 */
fun forEachParagraphInRange(paragraphs: ArrayList<*>, range: Long, action: (Any?) -> Any?) {
    var index = findParagraphByIndex(TextRange.min(range), paragraphs)
    val size = paragraphs.size
    while (index < size) {
        val paragraph = paragraphs[index] as ParagraphInfo
        // Stops at the first paragraph starting at or after TextRange.max(range). Paragraphs with startIndex == endIndex
        // are skipped without calling action.
        if (paragraph.startIndex >= TextRange.max(range)) {
            break
        }
        if (paragraph.startIndex != paragraph.endIndex) {
            action.invoke(paragraph)
        }
        index++
    }
}

/**
 * Walks the segment chain from startSegment and returns the first segment whose id is at least
 * the requested id and for which isRemoved() is false. If the chain has been closed, it returns
 * closedSentinel instead. Missing segments are created one id at a time, so reaching id 7 from a
 * segment with id 4 may link segments 5, 6 and 7 in turn.
 */
fun findSegment(
    startSegment: Segment, id: Long, createSegment: (Any?, Any?) -> Any?
): Any {
    var currentSegment = startSegment
    while (true) {
        if (currentSegment.id >= id && !currentSegment.isRemoved()) {
            return currentSegment
        }

        // A volatile read, so a successor linked by another thread is seen here.
        val curNext = UnsafeAccess.UNSAFE.getObjectVolatile(currentSegment, SegmentOffsets.NEXT)

        if (curNext === closedSentinel) {
            return closedSentinel
        }

        if (curNext == null) {
            // Gets the next id and the current segment as arguments. It is created before the
            // compare-and-swap and is discarded if another thread links first.
            val newSegment = createSegment.invoke(currentSegment.id + 1L, currentSegment) as Segment
            do {
                // Links the new segment only if next is still null. When the swap fails, the loop
                // condition sees the other thread's successor, and the outer loop follows it.
                if (UnsafeAccess.UNSAFE.compareAndSwapObject(currentSegment, SegmentOffsets.NEXT, null, newSegment)) {
                    // The segment may have passed its isRemoved() check while the successor was being
                    // linked. It is handled with remove() only after a successor exists.
                    if (currentSegment.isRemoved()) {
                        currentSegment.remove()
                    }
                    currentSegment = newSegment
                    break
                }
            } while (UnsafeAccess.UNSAFE.getObjectVolatile(currentSegment, SegmentOffsets.NEXT) == null)
        } else {
            // Following next also passes over removed segments, because the outer check rejects
            // any segment for which isRemoved() is true.
            currentSegment = curNext as Segment
        }
    }
}
