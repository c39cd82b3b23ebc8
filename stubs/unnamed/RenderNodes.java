// Stand-in for Compose foundation's RenderNode helpers used by the overscroll drawing.
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodes {
    private RenderNodes() {
    }

    public static RenderNode create() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    /** Places the node at the origin with the given size. */
    public static boolean setPosition(RenderNode node, int width, int height) {
        return node.setPosition(0, 0, width, height);
    }
}
