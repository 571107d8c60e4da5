// Stand-in for Minecraft's InteractionHand (not the real game class).
package net.minecraft.world;

public enum InteractionHand {
    /**
     * No OFF_HAND here, unlike the game.
     */
    MAIN_HAND
}
