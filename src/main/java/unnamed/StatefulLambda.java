/*
 * One three-argument lambda serves several Compose modifier factories, a layout measure block and
 * a pointer callback, with the mode picking the branch. Branches 1, 3, 4 and the default each run
 * inside a replace group. They keep their objects in the composer's remembered slots and rebuild
 * them only when a tracked input changes. Branch 3 creates a mode-2 instance over a
 * HeaderLayoutCache that it keeps up to date, so the measure branch reads the latest size from
 * that shared cache. Branch 0 forwards each new pointer position to the drag tracker.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

/**
 * The mode selects the behaviour, and context must match it: 0 DragTracker, 1 CloneOptions, 2
 * HeaderLayoutCache, 3 TextStyleSpec, 4 Function1, any other value ListenerRegistry. A mismatch
 * throws ClassCastException.
 */
public final class StatefulLambda extends Lambda implements Function3 {
    public final byte mode;
    public final Object context;

    public StatefulLambda(Object context, byte mode) {
        super(3);
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // Font defaults for when the style leaves fontStyle or fontSynthesis unset: upright, with
        // synthesis flags 1.
        boolean italic = false;
        byte synthesisFlags = 1;
        // Sentinel the composer returns for a slot never written. Comparing against it by identity
        // detects the first composition.
        Object empty = Composer.Companion.getEmpty();
        switch (mode) {
            case 0:
                PointerChange previousChange = (PointerChange) p0;
                PointerChange change = (PointerChange) p1;
                long value = ((PackedOffset) p2).packedValue;
                DragTracker dragTracker = (DragTracker) context;
                // Forwards the current change's position to the tracker, then returns Unit.
                dragTracker.tracker.update(change.position);

                return Unit.INSTANCE;
            case 1:
                Modifier magnifierBase = (Modifier) p0;
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                CloneOptions cloneOptions = (CloneOptions) context;

                // Each composable branch opens a replace group with its own fixed key and must
                // close it before returning. The rememberedValue calls inside are read by
                // position, so their order and count must stay the same on every composition.
                composer.startReplaceGroup(1980580247);
                Density density = (Density) composer.consume(CompositionLocals.LOCAL_DENSITY);
                Object rememberedSize = composer.rememberedValue();
                if (rememberedSize == empty) {
                    // Created once, starting at a packed zero size. The same state object is
                    // handed to both the center function and the size callback.
                    rememberedSize = SnapshotStateKt.mutableStateOf(new PackedSize(0L), SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(rememberedSize);
                }
                MutableState magnifierSize = (MutableState) rememberedSize;
                boolean optionsChanged = composer.changedInstance(cloneOptions);
                Object rememberedCenter = composer.rememberedValue();
                // Rebuilt on first composition, or when a different options instance is passed;
                // changedInstance compares by identity.
                if (optionsChanged || rememberedCenter == empty) {
                    rememberedCenter = new MagnifierCenter(cloneOptions, magnifierSize, (byte) 17);
                    composer.updateRememberedValue(rememberedCenter);
                }
                Function0 sourceCenter = (Function0) rememberedCenter;

                boolean densityChanged = composer.changed(density);
                Object rememberedSizeCallback = composer.rememberedValue();
                // Rebuilt when the density is unequal to the last one, or on first composition.
                if (densityChanged || rememberedSizeCallback == empty) {
                    rememberedSizeCallback = new DensityCallback(density, magnifierSize, (byte) 1);
                    composer.updateRememberedValue(rememberedSizeCallback);
                }
                Function1 onSizeChanged = (Function1) rememberedSizeCallback;
                Modifier magnifierModifier = ComposeHelpers.attach(magnifierBase, new GestureHandler(sourceCenter, onSizeChanged, (byte) 3));
                composer.endReplaceGroup();
                return magnifierModifier;

            case 2:
                MeasureScope scope = (MeasureScope) p0;
                Measurable measurable = (Measurable) p1;
                // The constraints arrive packed in a long and are decoded through the
                // SizeConstraints helpers.
                long parentConstraints = ((SizeConstraints) p2).value;
                HeaderLayoutCache layoutCache = (HeaderLayoutCache) context;
                long cachedSize = layoutCache.size;
                // The cached size packs width in the high 32 bits and height in the low 32, and
                // each is clamped into the parent's range. For example, width 300 with a 0..200
                // range gives 200, and height 50 with a 0..120 range stays 50.
                int clampedWidth = RangesKt.coerceIn((int)
                        (cachedSize >> 32), SizeConstraints.minWidth(parentConstraints), SizeConstraints.maxWidth(parentConstraints));
                int clampedHeight = RangesKt.coerceIn(
                        (int) (cachedSize & 0xffffffffL), SizeConstraints.minHeight(parentConstraints), SizeConstraints.maxHeight(parentConstraints));
                // Child constraints are copied from the parent's, using the clamped width and
                // height.
                long constraints = SizeConstraints.copy(parentConstraints, clampedWidth, 0, clampedHeight, 0, 10);
                Placeable placeable = measurable.measure(constraints);
                int width = placeable.width;
                int height = placeable.height;
                PlaceAction placeAction = new PlaceAction(placeable, (byte) 7);
                // The layout takes the child's measured size and reports no alignment lines.
                return scope.layout(width, height, MapsKt.emptyMap(), placeAction);

            case 3:
                Modifier textModifier = (Modifier) p0;
                Composer textComposer = (Composer) p1;
                ((Number) p2).intValue();
                textComposer.startReplaceGroup(1582736677);
                // Density, font loader and layout direction come from composition locals, so a
                // change to any of them recomposes this branch and is caught by the checks below.
                Density textDensity = (Density) textComposer.consume(CompositionLocals.LOCAL_DENSITY);

                FontLoader fontLoader = (FontLoader) textComposer.consume(CompositionLocals.LOCAL_FONT_LOADER);

                LayoutDirection layoutDirection = (LayoutDirection) textComposer.consume(CompositionLocals.LOCAL_LAYOUT_DIRECTION);
                TextStyleSpec style = (TextStyleSpec) context;
                // The non-short-circuit | makes both changed() calls run every time. Each call
                // records its argument in a slot, so skipping one would shift every later slot.
                boolean styleChanged = textComposer.changed(style) | textComposer.changed(layoutDirection);
                Object rememberedStyle = textComposer.rememberedValue();
                if (styleChanged || rememberedStyle == empty) {
                    // Fills in the style's defaults for the current layout direction, cached until
                    // the style or direction changes.
                    rememberedStyle = TextStyleSpec.resolveDefaults(style, layoutDirection);
                    textComposer.updateRememberedValue(rememberedStyle);
                }
                TextStyleSpec resolvedStyle = (TextStyleSpec) rememberedStyle;
                boolean fontInputsChanged = textComposer.changed(fontLoader) | textComposer.changed(resolvedStyle);
                Object rememberedFont = textComposer.rememberedValue();
                // Resolving gives a state object, which is kept in the slot. Its current value is
                // read on every composition, so a later change to that value is caught by the
                // cache check below.
                if (fontInputsChanged || rememberedFont == empty) {
                    SpanStyle spanStyle = resolvedStyle.spanStyle;
                    FontFamilyRef fontFamily = spanStyle.fontFamily;
                    FontWeightRef fontWeight = spanStyle.fontWeight;
                    // A style without a weight resolves at NORMAL, and italic is passed as 1 or 0.
                    if (fontWeight == null) {
                        fontWeight = FontWeightRef.NORMAL;
                    }
                    FontStyleRef fontStyle = spanStyle.fontStyle;
                    if (fontStyle != null) {
                        italic = fontStyle.italic;
                    }
                    FontSynthesisRef fontSynthesis = spanStyle.fontSynthesis;
                    if (fontSynthesis != null) {
                        synthesisFlags = fontSynthesis.flags;
                    }
                    rememberedFont = ((FontResolver) fontLoader).resolve(fontFamily, fontWeight, italic ? 1 : 0, synthesisFlags);
                    textComposer.updateRememberedValue(rememberedFont);
                }
                MutableState fontState = (MutableState) rememberedFont;
                Object rememberedCache = textComposer.rememberedValue();
                // The cache is created once and afterwards mutated in place rather than replaced,
                // so the same instance stays remembered.
                if (rememberedCache == empty) {
                    Object font = fontState.getValue();
                    HeaderLayoutCache cache = new HeaderLayoutCache();
                    cache.layoutDirection = layoutDirection;
                    cache.density = textDensity;
                    cache.fontLoader = fontLoader;
                    cache.style = style;
                    cache.resolvedFont = font;
                    cache.size = LayoutMeasurer.measure(style, textDensity, fontLoader);
                    rememberedCache = cache;
                    textComposer.updateRememberedValue(rememberedCache);
                }
                HeaderLayoutCache headerLayoutCache = (HeaderLayoutCache) rememberedCache;
                Object currentFont = fontState.getValue();

                // Any difference in direction, density, loader, resolved style or current font
                // triggers a re-measure. The new size is stored into the same object the measure
                // lambda reads.
                if (layoutDirection != headerLayoutCache.layoutDirection || !Intrinsics.areEqual(textDensity, headerLayoutCache.density) || !Intrinsics.areEqual(fontLoader, headerLayoutCache.fontLoader) || !Intrinsics.areEqual(resolvedStyle, headerLayoutCache.style) || !Intrinsics.areEqual(currentFont, headerLayoutCache.resolvedFont)) {
                    headerLayoutCache.layoutDirection = layoutDirection;
                    headerLayoutCache.density = textDensity;
                    headerLayoutCache.fontLoader = fontLoader;
                    headerLayoutCache.style = resolvedStyle;
                    headerLayoutCache.resolvedFont = currentFont;
                    headerLayoutCache.size = LayoutMeasurer.measure(resolvedStyle, textDensity, fontLoader);
                }

                boolean cacheChanged = textComposer.changedInstance(headerLayoutCache);
                Object rememberedMeasure = textComposer.rememberedValue();
                if (cacheChanged || rememberedMeasure == empty) {
                    // The measure lambda holds the cache object itself rather than a copy of its
                    // size, so the in-place updates above reach it without rebuilding it.
                    rememberedMeasure = new StatefulLambda(headerLayoutCache, (byte) 2);
                    textComposer.updateRememberedValue(rememberedMeasure);
                }
                Function3 measure = (Function3) rememberedMeasure;
                Modifier layoutModifier = androidx.compose.ui.layout.LayoutModifierKt.layout(Modifier.Companion, measure
                );

                textComposer.endReplaceGroup();
                return layoutModifier;

            case 4:
                Modifier panModifier = (Modifier) p0;
                Composer panComposer = (Composer) p1;
                ((Number) p2).intValue();
                panComposer.startReplaceGroup(-1608161351);
                Function1 onDelta = (Function1) context;
                // The handler is rebuilt only on first composition or when a callback unequal to
                // the last one is passed.
                boolean callbackChanged = panComposer.changed(onDelta);
                Object rememberedHandler = panComposer.rememberedValue();
                if (callbackChanged || rememberedHandler == empty) {
                    rememberedHandler = new PanGestureHandler(onDelta);
                    panComposer.updateRememberedValue(rememberedHandler);
                }
                PanGestureHandler panHandler = (PanGestureHandler) rememberedHandler;
                panComposer.endReplaceGroup();
                return panHandler;

            default:
                Modifier modifier = (Modifier) p0;
                Composer listenerComposer = (Composer) p1;
                ((Number) p2).intValue();

                listenerComposer.startReplaceGroup(-1415685722);
                ListenerRegistry listeners = (ListenerRegistry) context;

                // The node is rebuilt only on first composition or when the registry is unequal to
                // the last one.
                boolean listenersChanged = listenerComposer.changed(listeners);
                Object rememberedNode = listenerComposer.rememberedValue();
                if (listenersChanged || rememberedNode == empty) {
                    rememberedNode = new ListenerNode(listeners);
                    listenerComposer.updateRememberedValue(rememberedNode);
                }
                ListenerNode listenerNode = (ListenerNode) rememberedNode;

                listenerComposer.endReplaceGroup();
                return listenerNode;
        }
    }
}
