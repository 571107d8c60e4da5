// Stand-in for Minecraft's GuiGraphics (not the real game class): prints each blit instead of drawing it.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private int blits;

    public PoseStack m_280168_() { return pose; }

    /**
     * Ignores u, v and texture size, which the game uses to pick the drawn region.
     */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
        float[] p = pose.pose();
        boolean present = GuiGraphics.class.getClassLoader()
                .getResource("assets/" + texture.namespace() + "/" + texture.path()) != null;
        System.out.printf("[HUD] %s at %.0f,%.0f size %.0fx%.0f%s%n", texture, p[0] + p[2] * x, p[1] + p[3] * y,
                p[2] * width, p[3] * height, present ? "" : " MISSING");
        blits++;
    }

    public int blits() { return blits; }
}
