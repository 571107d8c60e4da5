// Stand-in for Minecraft's ServerPlayer (not the real game class): a player on the server, with its
// connection; what it receives is printed under its name.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl f_8906_;

    public ServerPlayer(ServerLevel level, GameProfile profile, CompoundTag persistentData) {
        super(level, profile, persistentData);
    }

    public ServerLevel m_284548_() { return level; }

    public void m_213846_(Component message) {
        System.out.println("[" + m_36316_().getName() + "] " + message.getString());
    }
}
