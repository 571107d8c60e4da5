// Stand-in for Mojang's PoseStack (not the real game class): a stack of 2D translate-and-scale transforms.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    // Each pose: {translateX, translateY, scaleX, scaleY}; a point p maps to translate + scale * p
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack() { poses.push(new float[] {0, 0, 1, 1}); }

    public void m_85836_() { poses.push(poses.peek().clone()); }

    public void m_85849_() { poses.pop(); }

    /**
     * z is ignored in this stub, unlike the game's PoseStack, which keeps a 3D transform.
     */
    public void m_252880_(float x, float y, float z) {
        float[] p = poses.peek();
        p[0] += p[2] * x;
        p[1] += p[3] * y;
    }

    public void m_85841_(float x, float y, float z) {
        float[] p = poses.peek();
        p[2] *= x;
        p[3] *= y;
    }

    public float[] pose() { return poses.peek(); }
}
