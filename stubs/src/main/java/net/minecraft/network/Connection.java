// Stand-in for Minecraft's Connection (not the real game class): one client's network connection.
package net.minecraft.network;

public class Connection {
}
