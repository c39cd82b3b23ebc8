/*
 * Draws a node's content together with its overscroll glow effects, taken from a shared
 * EdgeEffectSet and an EdgeState that receives the size and supplies the displacement and a redraw
 * signal. On each draw, accept checks the live effects to decide whether any edge needs drawing;
 * if none does, the content is drawn directly. Otherwise it records the effects and then the
 * content into one reusable RenderNode, and draws that node onto the real canvas shifted back by a
 * margin. The node is made wider or taller when only one axis glows, so the effects have room
 * outside the bounds. Each pull effect that still has distance hands it to the matching release
 * effect, which is drawn and finished on the following pass.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.os.Build;
import android.widget.EdgeEffect;

import kotlin.math.MathKt;

public final class OverscrollDrawer extends ModifierNodeBase implements EventHandler {

    public final EdgeState state;

    public final EdgeEffectSet edgeEffects;

    /**
     * Created on first use by getRenderNode and reused across frames; accept resizes it and
     * records it again on each draw with active effects.
     */
    public RenderNode renderNode;

    public OverscrollDrawer(
        EdgeState state,
        EdgeEffectSet edgeEffects
    ) {
        this.state = state;
        this.edgeEffects = edgeEffects;
    }

	public static boolean drawRotatedEffect(
                                            float rotation,
		EdgeEffect edgeEffect,
		Canvas canvas
	) {
		// A zero rotation skips the save and restore. Otherwise restoreToCount undoes the rotation
		// so it does not carry over to later effects drawn on the same canvas. The returned value
		// is EdgeEffect.draw's result, true while the effect wants more frames.
		if (rotation == 0.0F) {
            return edgeEffect.draw(canvas);
        } else {
            int saveCount = canvas.save();
            canvas.rotate(rotation);
            boolean needsFrames = edgeEffect.draw(canvas);
            canvas.restoreToCount(saveCount);
            return needsFrames;
        }
	}

    @Override
    public final void accept(final DrawScope drawScope) {
        DrawSpec drawSpec = drawScope.canvasDrawScope;
        // The size is passed to state before the empty check, so the state receives it even when
        // it is zero.
        state.updateSize(drawSpec.size());
        if (SizeUtils.isEmpty(drawSpec.size())) {
            drawScope.drawContent();
            return;
        }
        // The value is discarded; the read ties this draw to the signal.
        state.redrawSignal.getValue();
        // Thirty density-independent units become pixels through the scope; at a density of 2 this
        // is 60 pixels.
        float edgeEffectThickness = drawScope.toPx(30.0F);

        Canvas targetCanvas = CanvasUtils.nativeCanvas(drawSpec.drawState.getCanvas());

        // An edge counts if its pull effect is still animating or its release effect holds a pull
        // distance, which never happens below API 31.
        boolean hasHorizontalEffect = EdgeEffectSet.isActive(edgeEffects.leftPull) ||
            EdgeEffectSet.hasPull(edgeEffects.leftRelease) ||
            EdgeEffectSet.isActive(edgeEffects.rightPull) ||
            EdgeEffectSet.hasPull(edgeEffects.rightRelease);
        boolean hasVerticalEffect = EdgeEffectSet.isActive(edgeEffects.topPull) ||
            EdgeEffectSet.hasPull(edgeEffects.topRelease) ||
            EdgeEffectSet.isActive(edgeEffects.bottomPull) ||
            EdgeEffectSet.hasPull(edgeEffects.bottomRelease);

        if (hasHorizontalEffect) {
            if (hasVerticalEffect) {
                RenderNodes.setPosition(getRenderNode(), targetCanvas.getWidth(), targetCanvas.getHeight());
            } else {
                int width = targetCanvas.getWidth();
                // Only horizontal glow: the node is widened by twice the rounded thickness, one
                // margin per side. For example, a width of 1000 with thickness 60 gives 1120.
                RenderNodes.setPosition(getRenderNode(), width + (MathKt.roundToInt(edgeEffectThickness) << 1), targetCanvas.getHeight());
            }
        } else {
            if (hasVerticalEffect) {
                int height = targetCanvas.getHeight();
                RenderNodes.setPosition(getRenderNode(), targetCanvas.getWidth(), height + (MathKt.roundToInt(edgeEffectThickness) << 1));
            } else {
                // No edge is active, so the content goes straight to the canvas without recording.
                drawScope.drawContent();
                return;
            }
        }

        RecordingCanvas canvas = getRenderNode().beginRecording();

        // This ORs together the results of all four pull draws, so any edge
        // still animating triggers invalidate.
        boolean needsInvalidate = false;
        // Each side follows the same order. The release effect, if it holds distance, is drawn
        // once and finished. Then the pull effect is drawn and, while it has distance, copies that
        // distance into the release effect for the next pass.
        if (EdgeEffectSet.hasPull(edgeEffects.topRelease)) {
            EdgeEffect effect = edgeEffects.topRelease;
            if (effect == null) {
                effect = edgeEffects.createEffect();
                edgeEffects.topRelease = effect;
            }
            drawRotatedEffect(90, effect, canvas);
            effect.finish();
        }
        if (EdgeEffectSet.isActive(edgeEffects.topPull)) {
            EdgeEffectApi apis = EdgeEffectApi.INSTANCE;
            EdgeEffect effect = edgeEffects.getTopPull();
            // Plain assignment is enough here because the top edge is the first to set the flag.
            needsInvalidate = drawRotatedEffect(270, effect, canvas);
            if (EdgeEffectSet.hasPull(edgeEffects.topPull)) {
                float x = PackedOffset.x(state.displacement());
                EdgeEffect releaseTop = edgeEffects.topRelease;
                if (releaseTop == null) {
                    releaseTop = edgeEffects.createEffect();
                    edgeEffects.topRelease = releaseTop;
                }
                float pullDistance = (Build.VERSION.SDK_INT >= 31 ? apis.getDistance(effect) : 0.0F);
                // The top edge mirrors the horizontal displacement, so an x of 0.25 is passed as
                // 0.75. The right edge does the same with y, while left and bottom pass the value
                // unchanged.
                float fraction = (1.0F - x);
                if (Build.VERSION.SDK_INT >= 31) {
                    apis.onPullDistance(releaseTop, pullDistance, fraction);
                } else {
                    releaseTop.onPull(pullDistance, fraction);
                }
            }
        }
        if (EdgeEffectSet.hasPull(edgeEffects.leftRelease)) {
            EdgeEffect effect = edgeEffects.leftRelease;
            if (effect == null) {
                effect = edgeEffects.createEffect();
                edgeEffects.leftRelease = effect;
            }
            drawRotatedEffect(180, effect, canvas);
            effect.finish();
        }
        if (EdgeEffectSet.isActive(edgeEffects.leftPull)) {
            EdgeEffectApi apis = EdgeEffectApi.INSTANCE;
            EdgeEffect effect = edgeEffects.getLeftPull();
            needsInvalidate = drawRotatedEffect(0.0F, effect, canvas) ||
                needsInvalidate;
            if (EdgeEffectSet.hasPull(edgeEffects.leftPull)) {
                float y = PackedOffset.y(state.displacement());
                EdgeEffect releaseLeft = edgeEffects.leftRelease;
                if (releaseLeft == null) {
                    releaseLeft = edgeEffects.createEffect();
                    edgeEffects.leftRelease = releaseLeft;
                }
                float pullDistance = (Build.VERSION.SDK_INT >= 31 ? apis.getDistance(effect) : 0.0F);
                if (Build.VERSION.SDK_INT >= 31) {
                   apis.onPullDistance(releaseLeft, pullDistance, y);
                } else {
                   releaseLeft.onPull(pullDistance, y);
                }
            }
        }
        if (EdgeEffectSet.hasPull(edgeEffects.bottomRelease)) {
            EdgeEffect effect = edgeEffects.bottomRelease;
            if (effect == null) {
                effect = edgeEffects.createEffect();
                edgeEffects.bottomRelease = effect;
            }
            drawRotatedEffect(270, effect, canvas);
            effect.finish();
        }
        if (EdgeEffectSet.isActive(edgeEffects.bottomPull)) {
            EdgeEffectApi apis = EdgeEffectApi.INSTANCE;
            EdgeEffect effect = edgeEffects.getBottomPull();
            needsInvalidate = drawRotatedEffect(90, effect, canvas) ||
                needsInvalidate;
            if (EdgeEffectSet.hasPull(edgeEffects.bottomPull)) {
                float x = PackedOffset.x(state.displacement());
                EdgeEffect releaseBottom = edgeEffects.bottomRelease;
                if (releaseBottom == null) {
                    releaseBottom = edgeEffects.createEffect();
                    edgeEffects.bottomRelease = releaseBottom;
                }
                float pullDistance = (Build.VERSION.SDK_INT >= 31 ? apis.getDistance(effect) : 0.0F);
                if (Build.VERSION.SDK_INT >= 31) {
                   apis.onPullDistance(releaseBottom, pullDistance, x);
                } else {
                   releaseBottom.onPull(pullDistance, x);
                }
            }
        }
        if (EdgeEffectSet.hasPull(edgeEffects.rightRelease)) {
            EdgeEffect effect = edgeEffects.rightRelease;
            if (effect == null) {
                effect = edgeEffects.createEffect();
                edgeEffects.rightRelease = effect;
            }
            drawRotatedEffect(0.0F, effect, canvas);
            effect.finish();
        }
        if (EdgeEffectSet.isActive(edgeEffects.rightPull)) {
            EdgeEffectApi apis = EdgeEffectApi.INSTANCE;
            EdgeEffect effect = edgeEffects.getRightPull();
            needsInvalidate = (drawRotatedEffect(180, effect, canvas) || needsInvalidate);
            if (EdgeEffectSet.hasPull(edgeEffects.rightPull)) {
                float y = PackedOffset.y(state.displacement());
                EdgeEffect releaseRight = edgeEffects.rightRelease;
                if (releaseRight == null) {
                    releaseRight = edgeEffects.createEffect();
                    edgeEffects.rightRelease = releaseRight;
                }
                float pullDistance = (Build.VERSION.SDK_INT >= 31 ? apis.getDistance(effect) : 0.0F);
                float fraction = (1.0F - y);
                if (Build.VERSION.SDK_INT >= 31) {
                   apis.onPullDistance(releaseRight, pullDistance, fraction);
                } else {
                    releaseRight.onPull(pullDistance, fraction);
                }
            }
        }
        // A pull effect that is still animating makes the state invalidate, so the glow gets
        // another frame.
        if (needsInvalidate) {
            state.invalidate();
        }
        // With a single glowing axis, the content is pushed in by one margin inside the enlarged
        // node, and the node is later drawn shifted back by the same amount. With thickness 60,
        // content drawn at x 60 lands at x 0 and 60 pixels of glow fit on each side. With both
        // axes glowing, the offsets are 0.
        float xOffset = hasVerticalEffect ? 0.0F : edgeEffectThickness;
        float yOffset = hasHorizontalEffect ? 0.0F : edgeEffectThickness;
    LayoutDirection newDirection = drawScope.getLayoutDirection();
    CanvasWrapper newCanvas = new CanvasWrapper();
    newCanvas.nativeCanvas = canvas;
    long newSize = drawSpec.size();
    // The draw state's density, layout direction, canvas, size and layer are saved here so they
    // can be put back after the content is drawn into the recording canvas.
    DrawSettings prevParams = ((DrawSpec) drawSpec.drawState.owner).params;
    final Density oldDensity = prevParams.density;
    final LayoutDirection oldDirection = prevParams.layoutDirection;
    final DrawCanvas oldCanvas = drawSpec.drawState.getCanvas();
    long oldSize = drawSpec.drawState.getSize();
    DrawLayer oldLayer = (DrawLayer) drawSpec.drawState.layer;
    // draw the content into the recording canvas with this scope as density
    drawSpec.drawState.setDensity(drawScope);
    drawSpec.drawState.setLayoutDirection(newDirection);
    drawSpec.drawState.setCanvas(newCanvas);
    drawSpec.drawState.setSize(newSize);
    drawSpec.drawState.layer = null;
    newCanvas.save();
    // The translation is undone in its own finally before the outer finally restores the saved
    // state, so an exception from drawContent still leaves the draw state as the caller had it.
    try {
        ((StateHolder) drawSpec.drawState.transform).translate(xOffset, yOffset);
        try {
            drawScope.drawContent();
        } finally {
            ((StateHolder) drawSpec.drawState.transform).translate(-xOffset, -yOffset);
        }
    } finally {
        newCanvas.restore();
        drawSpec.drawState.setDensity(oldDensity);
        drawSpec.drawState.setLayoutDirection(oldDirection);
        drawSpec.drawState.setCanvas(oldCanvas);
        drawSpec.drawState.setSize(oldSize);
        drawSpec.drawState.layer = oldLayer;
    }
        // Recording must end before the node can be drawn onto another canvas.
        getRenderNode().endRecording();
        final int saveCount = targetCanvas.save();

        // Shifting back by the offsets puts the content where it would have been drawn without
        // overscroll, leaving the margins outside the bounds.
        targetCanvas.translate(-xOffset, -yOffset);
        targetCanvas.drawRenderNode(getRenderNode());

        targetCanvas.restoreToCount(saveCount);
    }

    /**
     * Creates the node lazily, so frames with no active effects never allocate one.
     */
    public final RenderNode getRenderNode() {
        RenderNode node = renderNode;
        if (node == null) {
            node = RenderNodes.create();
            renderNode = node;
        }
        return node;
    }
}
