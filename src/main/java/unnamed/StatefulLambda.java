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

    public StatefulLambda(Object obj, byte b) {
        super(3);
        this.mode = b;
        this.context = obj;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        boolean z = false;
        byte b = this.mode;
        byte b2 = 1;
        Object empty = Composer.Companion.getEmpty();
        Object obj = this.context;
        switch (b) {
            case 0:
                PointerChange previousChange = (PointerChange) p0;
                PointerChange change = (PointerChange) p1;
                long value = ((PackedOffset) p2).packedValue;
                DragTracker itemsItemsAnimator = (DragTracker) obj;
                // Only the current change's position is used; the previous change and the packed
                // offset are ignored.
                long j = change.position;
                itemsItemsAnimator.tracker.update(j);

                return Unit.INSTANCE;
            case 1:
                Modifier closable = (Modifier) p0;
                Composer composerImpl = (Composer) p1;
                ((Number) p2).intValue();
                CloneOptions cloneOptions = (CloneOptions) obj;

                // startGroup and endGroup must stay paired. The rememberedValue calls below read
                // slots in order, so reordering them changes which value each call receives.
                composerImpl.startReplaceGroup(1980580247);
                Density block = (Density) composerImpl.consume(CompositionLocals.LOCAL_DENSITY);
                Object localIdRegistry = composerImpl.rememberedValue();
                // Created once and starts at a packed size of 0.
                if (localIdRegistry == empty) {
                    localIdRegistry = SnapshotStateKt.mutableStateOf(new PackedSize(0L), SnapshotStateKt.structuralEqualityPolicy());
                    composerImpl.updateRememberedValue(localIdRegistry);
                }
                MutableState closeResult = (MutableState) localIdRegistry;
                boolean z3 = composerImpl.changedInstance(cloneOptions);
                Object content = composerImpl.rememberedValue();
                // Rebuilt when the cloneOptions instance changes or on first composition.
                if (z3 || content == empty) {
                    content = new EnqueueWorkTask(cloneOptions, closeResult, (byte) 17);
                    composerImpl.updateRememberedValue(content);
                }
                Function0 accuracyCheck = (Function0) content;

                boolean z4 = composerImpl.changed(block);
                Object entries = composerImpl.rememberedValue();
                // Rebuilt when density changes, so the callback never holds a stale density.
                if (z4 || entries == empty) {
                    entries = new DensityCallback(block, closeResult, (byte) 1);
                    composerImpl.updateRememberedValue(entries);
                }
                Function1 clickObjectId = (Function1) entries;
                Modifier alt = FileUtils.attach(closable, new GestureHandler(accuracyCheck, clickObjectId, (byte) 3));
                composerImpl.endReplaceGroup();
                return alt;

            case 2:
                MeasureScope scope = (MeasureScope) p0;
                Measurable measurable = (Measurable) p1;
                long j2 = ((SizeConstraints) p2).value;
                HeaderLayoutCache deviceId = (HeaderLayoutCache) obj;
                // Width is in the upper 32 bits and height in the lower 32. For example,
                // 0x0000006400000032 gives width 100 and height 50, each clamped into the
                // constraints' min/max.
                long measured2 = deviceId.size;
                int networkTimestamp = RangesKt.coerceIn((int)
                        (measured2 >> 32), SizeConstraints.minWidth(j2), SizeConstraints.maxWidth(j2));
                int systemTimestamp = RangesKt.coerceIn(
                        (int) (measured2 & 0xffffffffL), SizeConstraints.minHeight(j2), SizeConstraints.maxHeight(j2));
                long constraints = SizeConstraints.copy(j2, networkTimestamp, 0, systemTimestamp, 0, 10);
                Placeable measured = measurable.measure(constraints);
                int width = measured.width;
                int height = measured.height;
                PlaceAction position = new PlaceAction(measured, (byte) 7);
                // Lays out at the child's measured size, not the cached size.
                return scope.layout(width, height, MapsKt.emptyMap(), position);

            case 3:
                Modifier mod = (Modifier) p0;
                Composer composerImpl2 = (Composer) p1;
                ((Number) p2).intValue();
                composerImpl2.startReplaceGroup(1582736677);
                Density block2 = (Density) composerImpl2.consume(CompositionLocals.LOCAL_DENSITY);

                FontLoader viewPort = (FontLoader) composerImpl2.consume(CompositionLocals.LOCAL_FONT_LOADER);

                LayoutDirection menuActions = (LayoutDirection) composerImpl2.consume(CompositionLocals.LOCAL_LAYOUT_DIRECTION);
                TextStyleSpec status = (TextStyleSpec) obj;
                // Uses | rather than || so both changed() calls always run and record their
                // values.
                boolean z5 = composerImpl2.changed(status) | composerImpl2.changed(menuActions);
                Object challengeResponse = composerImpl2.rememberedValue();
                if (z5 || challengeResponse == empty) {
                    challengeResponse = TextStyleSpec.resolveDefaults(status, menuActions);
                    composerImpl2.updateRememberedValue(challengeResponse);
                }
                TextStyleSpec authStatus = (TextStyleSpec) challengeResponse;
                boolean z6 = composerImpl2.changed(viewPort) | composerImpl2.changed(authStatus);
                Object previousScrollOffset = composerImpl2.rememberedValue();
                if (z6 || previousScrollOffset == empty) {
                    SpanStyle previousScrollPosition = authStatus.spanStyle;
                    FontFamilyRef estimatedAnchorIndex = previousScrollPosition.fontFamily;
                    FontWeightRef previousAnchorIndex = previousScrollPosition.fontWeight;
                    // A missing weight falls back to NORMAL, a missing style to non-italic (0),
                    // and a missing synthesis to flags 1.
                    if (previousAnchorIndex == null) {
                        previousAnchorIndex = FontWeightRef.NORMAL;
                    }
                    FontStyleRef requestMoreContentForwards = previousScrollPosition.fontStyle;
                    if (requestMoreContentForwards != null) {
                        z = requestMoreContentForwards.italic;
                    }
                    FontSynthesisRef requestMoreContentBackwards = previousScrollPosition.fontSynthesis;
                    if (requestMoreContentBackwards != null) {
                        b2 = requestMoreContentBackwards.flags;
                    }
                    previousScrollOffset = ((FontResolver) viewPort).resolve(estimatedAnchorIndex, previousAnchorIndex, z ? 1 : 0, b2);
                    composerImpl2.updateRememberedValue(previousScrollOffset);
                }
                MutableState layoutResults = (MutableState) previousScrollOffset;
                Object element = composerImpl2.rememberedValue();
                // The cache is built only when the slot is empty; later changes update this same
                // instance in place.
                if (element == empty) {
                    Object value2 = layoutResults.getValue();
                    HeaderLayoutCache cache = new HeaderLayoutCache();
                    cache.layoutDirection = menuActions;
                    cache.density = block2;
                    cache.fontLoader = viewPort;
                    cache.style = status;
                    cache.resolvedFont = value2;
                    cache.size = LayoutMeasurer.measure(status, block2, viewPort);
                    element = cache;
                    composerImpl2.updateRememberedValue(element);
                }
                HeaderLayoutCache headerLayoutCache = (HeaderLayoutCache) element;
                Object value3 = layoutResults.getValue();

                // Re-measures only when an input differs. Layout direction is compared by identity
                // and the rest by areEqual.
                if (menuActions != headerLayoutCache.layoutDirection || !Intrinsics.areEqual(block2, headerLayoutCache.density) || !Intrinsics.areEqual(viewPort, headerLayoutCache.fontLoader) || !Intrinsics.areEqual(authStatus, headerLayoutCache.style) || !Intrinsics.areEqual(value3, headerLayoutCache.resolvedFont)) {
                    headerLayoutCache.layoutDirection = menuActions;
                    headerLayoutCache.density = block2;
                    headerLayoutCache.fontLoader = viewPort;
                    headerLayoutCache.style = authStatus;
                    headerLayoutCache.resolvedFont = value3;
                    headerLayoutCache.size = LayoutMeasurer.measure(authStatus, block2, viewPort);
                }

                // The measure lambda is recreated only for a new cache instance; because updates
                // happen in place, it always reads the current size.
                boolean z7 = composerImpl2.changedInstance(headerLayoutCache);
                Object headerScrollState = composerImpl2.rememberedValue();
                if (z7 || headerScrollState == empty) {
                    headerScrollState = new StatefulLambda(headerLayoutCache, (byte) 2);
                    composerImpl2.updateRememberedValue(headerScrollState);
                }
                Function3 measureFactories = (Function3) headerScrollState;
                Modifier appViewInsets = androidx.compose.ui.layout.LayoutModifierKt.layout(Modifier.Companion, measureFactories
                );

                composerImpl2.endReplaceGroup();
                return appViewInsets;

            case 4:
                Modifier pan = (Modifier) p0;
                Composer gestures = (Composer) p1;
                ((Number) p2).intValue();
                gestures.startReplaceGroup(-1608161351);
                Function1 dragStartAccuracyCheck = (Function1) obj;
                boolean z8 = gestures.changed(dragStartAccuracyCheck);
                Object panDragGestureHandler = gestures.rememberedValue();
                // Recreated when the callback changes, so the handler never keeps a stale one.
                if (z8 || panDragGestureHandler == empty) {
                    panDragGestureHandler = new PanGestureHandler(dragStartAccuracyCheck);
                    gestures.updateRememberedValue(panDragGestureHandler);
                }
                PanGestureHandler onScroll = (PanGestureHandler) panDragGestureHandler;
                gestures.endReplaceGroup();
                return onScroll;

            default:
                Modifier modifier = (Modifier) p0;
                Composer incorrectSecretDialog = (Composer) p1;
                ((Number) p2).intValue();

                incorrectSecretDialog.startReplaceGroup(-1415685722);
                ListenerRegistry listeners = (ListenerRegistry) obj;

                boolean z9 = incorrectSecretDialog.changed(listeners);
                Object body = incorrectSecretDialog.rememberedValue();
                // Recreated when the registry changes.
                if (z9 || body == empty) {
                    body = new ListenerNode(listeners);
                    incorrectSecretDialog.updateRememberedValue(body);
                }
                ListenerNode cameraBody = (ListenerNode) body;

                incorrectSecretDialog.endReplaceGroup();
                return cameraBody;
        }
    }
}
