// Stand-in for Minecraft's PlayerList (not the real game class): who is online, ops, joining, leaving and
// respawning; each player is kept in playerdata/<uuid>.dat as a tag holding its ForgeData.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/**
 * Each player's file holds only the ForgeData tag here, where the game writes the player's whole
 * state; players always join and respawn in the overworld, whatever their saved or spawn
 * dimension.
 */
public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<UUID> ops = new HashSet<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    public List<ServerPlayer> m_11314_() { return players; }

    public ServerPlayer m_11259_(UUID id) {
        return players.stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null);
    }

    public ServerPlayer getPlayerByName(String name) {
        return players.stream().filter(p -> p.m_36316_().getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    // Offline-mode UUID, as the game makes it
    public static UUID offlineId(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public void op(String name) { ops.add(offlineId(name)); }

    public int permissionLevel(ServerPlayer player) { return ops.contains(player.m_20148_()) ? 4 : 0; }

    public ServerPlayer join(String name) throws IOException {
        // A name that is already online throws here, while the game disconnects the earlier
        // session and lets the new login in.
        if (getPlayerByName(name) != null) throw new IllegalStateException(name + " is already online");
        GameProfile profile = new GameProfile(offlineId(name), name);
        server.m_129927_().add(profile);
        File file = file(profile.getId());
        CompoundTag forgeData = file.exists() ? NbtIo.m_128937_(file).m_128469_("ForgeData") : new CompoundTag();
        ServerPlayer player = new ServerPlayer(server.m_129783_(), profile, forgeData);
        player.f_8906_ = new ServerGamePacketListenerImpl(player);
        players.add(player);
        Minecraft mc = Minecraft.m_91087_();
        if (mc.clientName == null) mc.clientName = name;
        if (mc.clientName.equals(name)) mc.f_91074_ = player;
        System.out.println("[Server] " + name + " joined the game");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void remove(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        save(player);
        players.remove(player);
        if (Minecraft.m_91087_().f_91074_ == player) Minecraft.m_91087_().f_91074_ = null;
        System.out.println("[Server] " + player.m_36316_().getName() + " left the game");
    }

    // A new player on the same connection, cloned from the dead one
    public ServerPlayer respawn(ServerPlayer dead) {
        ServerPlayer player = new ServerPlayer(server.m_129783_(), dead.m_36316_(), new CompoundTag());
        player.f_8906_ = dead.f_8906_;
        player.f_8906_.player = player;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, dead, true));
        players.set(players.indexOf(dead), player);
        if (Minecraft.m_91087_().f_91074_ == dead) Minecraft.m_91087_().f_91074_ = player;
        return player;
    }

    public void save(ServerPlayer player) {
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("ForgeData", player.getPersistentData());
        File file = file(player.m_20148_());
        file.getParentFile().mkdirs();
        try {
            NbtIo.m_128944_(tag, file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private File file(UUID id) {
        return server.m_129843_(LevelResource.f_78176_).resolve(id + ".dat").toFile();
    }
}
