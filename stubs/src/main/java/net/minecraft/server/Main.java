// Stand-in for Minecraft's start (not the real game class): loads the mods as Forge does, starts the
// server on a game folder (default "run") and plays the game's part from console lines:
//   join NAME | leave NAME | op NAME
//   /COMMAND                  the console runs a server command
//   NAME /COMMAND             that player types a command (client commands run on the client)
//   NAME complete /PARTIAL    the suggestions for a partial command
//   give NAME ITEM [COUNT]    a mod item into the inventory
//   use NAME                  right-click with the main-hand stack
//   tooltip NAME              the main-hand stack's tooltip lines
//   die NAME [mob | PLAYER]   dies of natural causes, to a mob, or killed by that player; then respawns
//   hurt NAME                 takes damage
//   move NAME X Y Z [nether]  moves (and changes level)
//   tick [N]                  runs N server ticks
//   hud                       draws the client's GUI overlays
//   creative                  lists the creative tabs and their items
//   stop                      saves and ends
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    private final MinecraftServer server;

    public Main(MinecraftServer server) { this.server = server; }

    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of(args.length > 0 ? args[0] : "run");
        ModLoader.load(gameDir);
        Main console = new Main(new MinecraftServer(gameDir));
        System.out.println("[Server] Started in " + gameDir + "; type stop to end");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) console.run(line);
        console.server.stop();
        System.out.println("[Server] Stopped");
    }

    // One console line; a bad line prints why
    public void run(String line) {
        String[] w = line.trim().split("\\s+");
        try {
            if (w[0].isEmpty()) return;
            if (w[0].startsWith("/")) {
                command(null, line.trim().substring(1));
                return;
            }
            switch (w[0]) {
                case "join" -> server.m_6846_().join(w[1]);
                case "leave" -> server.m_6846_().remove(player(w[1]));
                case "op" -> server.m_6846_().op(w[1]);
                case "give" -> give(player(w[1]), w[2], w.length > 3 ? Integer.parseInt(w[3]) : 1);
                case "use" -> use(player(w[1]));
                case "tooltip" -> tooltip(player(w[1]));
                case "die" -> die(player(w[1]), w.length > 2 ? w[2] : null);
                case "hurt" -> MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(player(w[1])));
                case "move" -> player(w[1]).moveTo(w.length > 5 && w[5].equals("nether") ? server.nether() : server.m_129783_(),
                        new Vec3(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
                case "tick" -> tick(w.length > 1 ? Integer.parseInt(w[1]) : 1);
                case "hud" -> hud();
                case "creative" -> creative();
                default -> {
                    if (w.length > 2 && w[1].equals("complete")) complete(player(w[0]), line.substring(line.indexOf('/') + 1));
                    else if (w.length > 1 && w[1].startsWith("/")) command(player(w[0]), line.substring(line.indexOf('/') + 1));
                    else System.out.println("Unknown line: " + line);
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            System.out.println("Missing a word: " + line);
        } catch (Exception e) {
            System.out.println("Error: " + e.getMessage());
        }
    }

    private ServerPlayer player(String name) {
        ServerPlayer p = server.m_6846_().getPlayerByName(name);
        if (p == null) throw new IllegalArgumentException(name + " is not online");
        return p;
    }

    // The client's own player runs client commands on the client; everything else goes to the server
    private CommandDispatcher<CommandSourceStack> dispatcherFor(ServerPlayer player, String input, CommandSourceStack source) {
        CommandDispatcher<CommandSourceStack> client = Minecraft.m_91087_().clientCommands;
        boolean own = player != null && Minecraft.m_91087_().f_91074_ == player;
        return own && client.hasCommand(input.split(" ")[0], source) ? client : server.getCommands();
    }

    private void command(ServerPlayer player, String input) {
        CommandSourceStack source = server.createCommandSourceStack(player);
        try {
            dispatcherFor(player, input, source).execute(input, source);
        } catch (CommandSyntaxException e) {
            source.sendMessage(Component.m_237113_(e.getMessage()));
        }
    }

    private void complete(ServerPlayer player, String input) {
        CommandSourceStack source = server.createCommandSourceStack(player);
        List<String> suggestions = dispatcherFor(player, input, source).complete(input, source);
        source.sendMessage(Component.m_237113_("Suggestions: " + String.join(", ", suggestions)));
    }

    private void give(ServerPlayer player, String name, int count) {
        ResourceLocation id = ForgeRegistries.ITEMS.entries().keySet().stream()
                .filter(k -> k.toString().equals(name) || k.path().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unknown item " + name));
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.get(id), count);
        if (player.m_150109_().m_36054_(stack)) System.out.println("[Server] Gave " + stack + " to " + player.m_36316_().getName());
        else player.m_36176_(stack, false);
    }

    private ItemStack mainHand(ServerPlayer player) {
        ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
        if (stack == null || stack.isEmpty()) throw new IllegalArgumentException(player.m_36316_().getName() + " holds nothing");
        return stack;
    }

    private void use(ServerPlayer player) {
        ItemStack stack = mainHand(player);
        // The returned holder is dropped, so an item that returns a different stack does not
        // replace the held one as it would in the game.
        stack.getItem().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
    }

    private void tooltip(ServerPlayer player) {
        ItemStack stack = mainHand(player);
        // Only the item name and the item's own extra lines; the game's tooltip also shows a
        // custom stack name, enchantments and attribute lines.
        List<Component> lines = new ArrayList<>(List.of(stack.getItem().getName()));
        stack.getItem().m_7373_(stack, player.m_9236_(), lines, TooltipFlag.NORMAL);
        lines.forEach(c -> System.out.println("[Tooltip] " + c.getString()));
    }

    private void die(ServerPlayer player, String killer) {
        LivingEntity attacker = killer == null ? null
                : killer.equals("mob") ? new LivingEntity(player.m_284548_(), UUID.randomUUID(), "Zombie", new CompoundTag())
                : player(killer);
        System.out.println("[Server] " + player.m_36316_().getName() + (attacker == null ? " died" : " was killed by " + attacker.m_7755_().getString()));
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(player, new DamageSource(attacker)));
        // Respawns at once, whatever handlers did with the death event; in the game a cancelled
        // death event keeps the player alive, and a dead player respawns only on choosing to.
        if (server.m_6846_().m_11259_(player.m_20148_()) == player) server.m_6846_().respawn(player);
    }

    private void tick(int n) {
        int sounds = 0, particles = 0;
        for (ServerLevel level : server.m_129785_()) { sounds -= level.sounds; particles -= level.particles; }
        // Time advances only on a tick line; the game's server ticks twenty times a second on its
        // own.
        for (int i = 0; i < n; i++) server.tick();
        for (ServerLevel level : server.m_129785_()) { sounds += level.sounds; particles += level.particles; }
        System.out.println("[Server] Ran " + n + " tick(s), now at tick " + server.m_129921_()
                + " (" + sounds + " sounds, " + particles + " particles)");
    }

    private void hud() {
        GuiGraphics graphics = new GuiGraphics();
        // Every overlay gets a fixed 320x240 screen and partial tick 0; the game passes the
        // window's scaled size and the frame's partial tick.
        Minecraft.m_91087_().overlays.values().forEach(o -> o.render(new ForgeGui(), graphics, 0, 320, 240));
        if (graphics.blits() == 0) System.out.println("[HUD] nothing drawn");
    }

    private void creative() {
        BuiltInRegistries.f_279662_.entries().forEach((id, tab) -> {
            List<String> items = tab.getDisplayItems().stream().map(s -> s.getItem().getName().getString()).toList();
            System.out.println("[Creative] " + id + " \"" + tab.getTitle().getString() + "\" (icon "
                    + tab.getIcon().getItem().getName().getString() + "): " + String.join(", ", items));
        });
    }
}
