// Stand-in for Minecraft's CommandSourceStack (not the real game class): who runs a command
// (a player or the console), with what permission level, on which server.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    /**
     * broadcastToAdmins is ignored here; the game would also tell other operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        sendMessage(message.get());
    }

    public void m_81352_(Component message) {
        sendMessage(message);
    }

    public void sendMessage(Component message) {
        if (player != null) player.m_213846_(message);
        else System.out.println("[Server] " + message.getString());
    }

    public MinecraftServer m_81377_() { return server; }

    public ServerPlayer m_230896_() { return player; }

    public boolean m_6761_(int level) { return permissionLevel >= level; }
}
