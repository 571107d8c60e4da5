// Stand-in for Minecraft's LivingEntity (not the real game class): a mob or a player.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;

public class LivingEntity extends Entity {

    public LivingEntity(ServerLevel level, UUID uuid, String name, CompoundTag persistentData) {
        super(level, uuid, name, persistentData);
    }
}
