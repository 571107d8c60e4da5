// Stand-in for Minecraft's client (not the real game class): the client's own player, its GUI overlays
// and its client-side commands.
package net.minecraft.client;

import com.mojang.brigadier.CommandDispatcher;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Player f_91074_;

    public String clientName;
    public final Map<String, IGuiOverlay> overlays = new LinkedHashMap<>();
    public final CommandDispatcher<CommandSourceStack> clientCommands = new CommandDispatcher<>();

    public static Minecraft m_91087_() { return INSTANCE; }
}
