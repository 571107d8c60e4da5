// Stand-in for Minecraft's ServerGamePacketListenerImpl (not the real game class): the server side of a
// player's connection; it follows the player through respawns.
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;

public class ServerGamePacketListenerImpl {
    public final Connection f_9742_ = new Connection();
    public ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }

    // Kicks the player, if still online
    public void m_9942_(Component reason) {
        PlayerList list = player.m_20194_().m_6846_();
        if (list.m_11259_(player.m_20148_()) != player) return;
        System.out.println("[Server] " + player.m_36316_().getName() + " was kicked: " + reason.getString());
        list.remove(player);
    }
}
