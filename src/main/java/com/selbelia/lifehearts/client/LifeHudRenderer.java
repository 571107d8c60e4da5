/*
 * Draws the player's lives as a row or column of 16-pixel icons in an overlay above all others,
 * using the client-side state in LifeSyncPacket.ClientLifeState. One icon of the current life type
 * is drawn per life, then a canon icon if hasCanon is set. The group is placed at top-center,
 * left-center or right-center according to the configured HudPosition. triggerPulse starts a
 * 40-frame pulse that scales the whole group around its own center, and its counter advances
 * inside each render call.
 */
package com.selbelia.lifehearts.client;

import com.selbelia.lifehearts.FerventesLifeHearts;
import com.selbelia.lifehearts.config.LifeConfig;
import com.selbelia.lifehearts.network.LifeSyncPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = FerventesLifeHearts.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class LifeHudRenderer {

    private static final ResourceLocation HEART_TEX = new ResourceLocation(FerventesLifeHearts.MOD_ID, "textures/gui/heart_life.png");
    private static final ResourceLocation SOUL_TEX  = new ResourceLocation(FerventesLifeHearts.MOD_ID, "textures/gui/soul_life.png");
    private static final ResourceLocation PURE_TEX  = new ResourceLocation(FerventesLifeHearts.MOD_ID, "textures/gui/pure_life.png");
    private static final ResourceLocation CANON_TEX = new ResourceLocation(FerventesLifeHearts.MOD_ID, "textures/gui/canon_life.png");

    /**
     * Shared by triggerPulse and renderHearts. pulseFrame counts rendered frames, not game ticks,
     * so the pulse lasts longer on screen at a lower frame rate.
     */
    private static boolean pulsing = false;
    private static int pulseFrame = 0;

    public static void triggerPulse() {
        pulsing = true;
        pulseFrame = 0;
    }

    @SubscribeEvent
    public static void registerOverlay(RegisterGuiOverlaysEvent event) {
        // partialTicks is not used; the layout depends only on the screen size and the synced
        // state.
        event.registerAboveAll("life_hearts", (gui, graphics, partialTicks, screenWidth, screenHeight) -> {
            renderHearts(graphics, screenWidth, screenHeight);
        });
    }

    private static void renderHearts(GuiGraphics g, int sw, int sh) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        // A perma-dead player sees no hearts at all, even if a count is still stored.
        if (LifeSyncPacket.ClientLifeState.permaDead) return;

        // The canon slot counts toward the total so that centering includes it; for example, count
        // 3 plus canon gives 4 icons, 64 pixels long.
        int total = LifeSyncPacket.ClientLifeState.count +
                    (LifeSyncPacket.ClientLifeState.hasCanon ? 1 : 0);
        if (total <= 0) return;

        // The frame is incremented before use: after triggerPulse the first render sees frame 1,
        // and once it reaches 41 pulsing turns off and scale stays 1.
        if (pulsing) {
            pulseFrame++;
            if (pulseFrame > 40) pulsing = false;
        }

        float scale = 1.0F;
        if (pulsing) {
            float progress = pulseFrame / 40.0F;
            // Over 40 frames this completes two sine cycles, so scale swings between 0.85 and
            // 1.15; for example, at frame 5 progress is 0.125, sin(π/2) is 1 and scale is 1.15.
            scale = 1.0F + (float) Math.sin(progress * Math.PI * 4) * 0.15F;
        }

        int iconSize = 16;

        // ── Lecture de la position configurée ──
        LifeConfig.HudPosition position = LifeConfig.HUD_POSITION.get();

        if (position == LifeConfig.HudPosition.TOP_CENTER) {
            int width = total * iconSize;
            // Integer centering; for example, sw 320 with 4 icons gives width 64 and startX 128.
            int startX = (sw - width) / 2;
            int y = 6;
            int idx = 0;

            // The push here and the pop after drawing keep the pulse scale from affecting anything
            // rendered later.
            g.m_280168_().m_85836_();
            if (pulsing) {
                // Translating to the group's center, scaling, then translating back makes the
                // icons grow around their center instead of the screen origin.
                g.m_280168_().m_252880_(startX + width / 2.0f, y + iconSize / 2.0f, 0);
                g.m_280168_().m_85841_(scale, scale, 1.0f);
                g.m_280168_().m_252880_(-(startX + width / 2.0f), -(y + iconSize / 2.0f), 0);
            }

            for (int i = 0; i < LifeSyncPacket.ClientLifeState.count; i++) {
                drawTypeIcon(g, startX + idx * iconSize, y);
                idx++;
            }
            if (LifeSyncPacket.ClientLifeState.hasCanon) {
                // idx equals count here, so the canon icon always sits just after the last type
                // icon.
                g.m_280163_(CANON_TEX, startX + idx * iconSize, y, 0.0F, 0.0F, iconSize, iconSize, iconSize, iconSize);
            }
            g.m_280168_().m_85849_();

        } else if (position == LifeConfig.HudPosition.LEFT_CENTER) {
            int height = total * iconSize;
            // Vertical centering; for example, sh 240 with 3 icons gives height 48 and startY 96.
            int startY = (sh - height) / 2;
            int x = 6;
            int idx = 0;

            g.m_280168_().m_85836_();
            if (pulsing) {
                g.m_280168_().m_252880_(x + iconSize / 2.0f, startY + height / 2.0f, 0);
                g.m_280168_().m_85841_(scale, scale, 1.0f);
                g.m_280168_().m_252880_(-(x + iconSize / 2.0f), -(startY + height / 2.0f), 0);
            }

            for (int i = 0; i < LifeSyncPacket.ClientLifeState.count; i++) {
                drawTypeIcon(g, x, startY + idx * iconSize);
                idx++;
            }
            if (LifeSyncPacket.ClientLifeState.hasCanon) {
                g.m_280163_(CANON_TEX, x, startY + idx * iconSize, 0.0F, 0.0F, iconSize, iconSize, iconSize, iconSize);
            }
            g.m_280168_().m_85849_();

        } else { // RIGHT_CENTER
            int height = total * iconSize;
            int startY = (sh - height) / 2;
            // Mirrors the 6-pixel margin of the left layout against the right edge.
            int x = sw - iconSize - 6;
            int idx = 0;

            g.m_280168_().m_85836_();
            if (pulsing) {
                g.m_280168_().m_252880_(x + iconSize / 2.0f, startY + height / 2.0f, 0);
                g.m_280168_().m_85841_(scale, scale, 1.0f);
                g.m_280168_().m_252880_(-(x + iconSize / 2.0f), -(startY + height / 2.0f), 0);
            }

            for (int i = 0; i < LifeSyncPacket.ClientLifeState.count; i++) {
                drawTypeIcon(g, x, startY + idx * iconSize);
                idx++;
            }

            if (LifeSyncPacket.ClientLifeState.hasCanon) {
                g.m_280163_(CANON_TEX, x, startY + idx * iconSize, 0.0F, 0.0F, iconSize, iconSize, iconSize, iconSize);
            }
            g.m_280168_().m_85849_();
        }
    }

    private static void drawTypeIcon(GuiGraphics g, int x, int y) {
        // The switch expression has no default, so each HudType-style constant needs its own case
        // for this to compile.
        ResourceLocation tex = switch (LifeSyncPacket.ClientLifeState.type) {
            case HEART -> HEART_TEX;
            case SOUL  -> SOUL_TEX;
            case PURE  -> PURE_TEX;
        };
        // Uses 16 directly, matching iconSize in renderHearts; the two must change together.
        g.m_280163_(tex, x, y, 0.0F, 0.0F, 16, 16, 16, 16);
    }
}
