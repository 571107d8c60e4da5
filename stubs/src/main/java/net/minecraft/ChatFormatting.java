// Stand-in for Minecraft's ChatFormatting (not the real game class): the text colours the mod uses.
package net.minecraft;

public enum ChatFormatting {
    GRAY, DARK_GRAY, GOLD, DARK_RED, RED, GREEN, YELLOW, AQUA, BLUE
}
