// Stand-in for Minecraft's server (not the real game class): two levels, the players, the commands,
// and a tick that runs on demand. The world is kept in <game dir>/world.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.GameProfileCache;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;

/**
 * Only the overworld and the nether exist here, while the game's server also creates the end;
 * ticks run only when tick() is called, not on a timed loop, and the constructor already runs one.
 */
public class MinecraftServer {
    private final Path worldDir;
    private final PlayerList playerList = new PlayerList(this);
    private final GameProfileCache profileCache = new GameProfileCache();
    private final List<ServerLevel> levels = new ArrayList<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private int tickCount;

    public MinecraftServer(Path gameDir) {
        this.worldDir = gameDir.resolve("world");
        levels.add(new ServerLevel(this, "overworld", worldDir.resolve("data").toFile()));
        levels.add(new ServerLevel(this, "the_nether", worldDir.resolve("DIM-1/data").toFile()));
        Minecraft.m_91087_().clientName = null;
        Minecraft.m_91087_().f_91074_ = null;
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
        tick(); // the first tick, before anyone can join
    }

    public PlayerList m_6846_() { return playerList; }
    public GameProfileCache m_129927_() { return profileCache; }
    public Path m_129843_(LevelResource resource) { return worldDir.resolve(resource.id()); }
    public Iterable<ServerLevel> m_129785_() { return levels; }
    public int m_129921_() { return tickCount; }
    public void execute(Runnable task) { tasks.add(task); }

    public ServerLevel m_129783_() { return levels.get(0); } // overworld
    public ServerLevel nether() { return levels.get(1); }
    public CommandDispatcher<CommandSourceStack> getCommands() { return commands; }

    /**
     * With a player, the source takes that player's op level here, while the game's
     * createCommandSourceStack takes no player and always gives the server's level-4 source.
     */
    public CommandSourceStack createCommandSourceStack(ServerPlayer player) {
        return new CommandSourceStack(this, player, player == null ? 4 : playerList.permissionLevel(player));
    }

    public void tick() {
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    // Every player leaves, then every level saves its dirty data
    public void stop() throws IOException {
        for (ServerPlayer player : new ArrayList<>(playerList.m_11314_())) playerList.remove(player);
        for (ServerLevel level : levels) level.m_8895_().save();
    }
}
