// Stand-in for Minecraft's Entity (not the real game class): an id, a name, a place in a level, and
// Forge's persistent data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final UUID uuid;
    private final String name;
    protected ServerLevel level;
    private Vec3 position = new Vec3(0, 64, 0);
    private final CompoundTag persistentData;

    public Entity(ServerLevel level, UUID uuid, String name, CompoundTag persistentData) {
        this.level = level;
        this.uuid = uuid;
        this.name = name;
        this.persistentData = persistentData;
    }

    public UUID m_20148_() { return uuid; }
    public Level m_9236_() { return level; }
    public Vec3 m_20182_() { return position; }
    public MinecraftServer m_20194_() { return level.m_7654_(); }
    public Component m_7755_() { return Component.m_237113_(name); }
    public CompoundTag getPersistentData() { return persistentData; }

    /**
     * This also switches the level, while the game's moveTo only sets the position, and changing
     * dimension there takes a teleport.
     */
    public void moveTo(ServerLevel level, Vec3 position) {
        this.level = level;
        this.position = position;
    }
}
