// Stand-in for Minecraft's TooltipFlag (not the real game class).
package net.minecraft.world.item;

public enum TooltipFlag {
    /**
     * An enum here; the game's TooltipFlag is an interface.
     */
    NORMAL
}
