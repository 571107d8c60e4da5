// Stand-in for Minecraft's Rarity (not the real game class).
package net.minecraft.world.item;

public enum Rarity {
    /**
     * Only two of the game's rarities.
     */
    RARE, EPIC
}
