// Stand-in for Minecraft's Tag (not the real game class): a compound or a list that can go into a compound.
package net.minecraft.nbt;

public interface Tag {
}
