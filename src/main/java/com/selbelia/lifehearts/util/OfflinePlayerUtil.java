package com.selbelia.lifehearts.util;

import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.LevelResource;

public class OfflinePlayerUtil {
    
    /**
     * Try to get a player's UUID from the server's profile cache
     */
    public static Optional<UUID> getOfflinePlayerUUID(MinecraftServer server, String username) {
        // Look up the name in the server's profile cache
        GameProfile profile = server.m_129927_().m_10996_(username).orElse(null);
        // An empty result means only that the server's profile cache had no entry for this name.
        if (profile != null) {
            return Optional.of(profile.getId());
        }
        
        return Optional.empty();
    }
    
    /**
     * Check if a player has a saved player data file
     */
    public static boolean hasPlayerData(MinecraftServer server, UUID playerId) {
        try {
            // Check if player data file exists in the world's player data directory
            File worldDir = server.m_129843_(LevelResource.f_78176_).toFile();
            // The file name is the UUID in hyphenated form plus ".dat". Any exception is reported
            // as false, the same as a missing file.
            File playerFile = new File(worldDir, playerId.toString() + ".dat");
            return playerFile.exists();
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * Try to resolve a player name or UUID string to a GameProfile
     */
    public static Optional<GameProfile> resolveProfile(MinecraftServer server, String input) {
        // Try as UUID first
        try {
            // Any well-formed UUID string takes this branch and never falls back to a name lookup.
            UUID uuid = UUID.fromString(input);
            
            // Check if online
            ServerPlayer online = server.m_6846_().m_11259_(uuid);
            if (online != null) {
                // An online player's full profile is preferred. Otherwise the returned profile has
                // a null name, and the player's existence is not checked.
                return Optional.of(online.m_36316_());
            }
            
            // Create minimal profile with UUID only
            return Optional.of(new GameProfile(uuid, null));
            
        } catch (IllegalArgumentException e) {
            // Not a UUID, try as name
            return server.m_129927_().m_10996_(input);
        }
    }
}
