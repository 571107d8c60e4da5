// Stand-in for Minecraft's LevelResource (not the real game class): a folder of the world.
package net.minecraft.world.level.storage;

public record LevelResource(String id) {
    public static final LevelResource f_78176_ = new LevelResource("playerdata");
}
