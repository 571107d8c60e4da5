/*
 * Applies a lives change to every player the server knows, online or offline, and returns how many
 * players actually changed. Online players are edited through LifeDataManager and synced to their
 * client. Offline players are edited directly in their saved .dat files by processOfflinePlayers,
 * which runs a per-player lambda and skips anyone online. Add and remove share one rule: a player
 * counts only when their normal count moves in the intended direction.
 */
package com.selbelia.lifehearts.data;

import com.selbelia.lifehearts.config.LifeConfig;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.LevelResource;

public class GlobalLifeOperations {

    public static int applyGlobalAdd(MinecraftServer server, int qty) {
        int max = LifeConfig.getMaxLives();
        int affected = 0;

        // Processa jogadores online
        for (ServerPlayer p : server.m_6846_().m_11314_()) {
            LifeData data = LifeDataManager.get(p);
            // The total is clamped to the cap: with max 10, count 8 and qty 5 it becomes 10. A
            // player already at or over the cap, or a qty of zero or less, gives a newTotal no
            // larger than count, so that player is left as is and not counted.
            int newTotal = Math.min(max, data.getCount() + qty);

            if (newTotal > data.getCount()) {
                data.setCount(newTotal);
                if (data.isPermaDead() && newTotal > 0) {
                    data.setPermaDead(false);
                }
                // Saved before syncing because syncToClient re-reads the stored record rather than
                // using this data object.
                LifeDataManager.save(p, data);
                LifeDataManager.syncToClient(p);
                affected++;
            }
        }

        // Processa jogadores offline
        affected += processOfflinePlayers(server, (uuid, data) -> {
            int newTotal = Math.min(max, data.getCount() + qty);
            if (newTotal > data.getCount()) {
                data.setCount(newTotal);
                if (data.isPermaDead() && newTotal > 0) {
                    data.setPermaDead(false);
                }
                return true;
            }
            return false;
        });

        return affected;
    }

    public static int applyGlobalRemove(MinecraftServer server, int qty) {
        int affected = 0;

        // Processa jogadores online
        for (ServerPlayer p : server.m_6846_().m_11314_()) {
            LifeData data = LifeDataManager.get(p);
            int newCount = data.getCount() - qty;
            // The count is floored at zero, so count 2 with qty 5 ends at 0. A player already at 0
            // sees no drop, so they are not counted and their permaDead flag is left unchanged
            // even without a canon life.
            if (newCount < 0) newCount = 0;

            if (newCount < data.getCount()) {
                data.setCount(newCount);
                // A canon life keeps a player at zero lives out of permanent death.
                if (data.getCount() == 0 && !data.hasCanon()) {
                    data.setPermaDead(true);
                }
                LifeDataManager.save(p, data);
                LifeDataManager.syncToClient(p);
                affected++;
            }
        }

        // Processa jogadores offline
        affected += processOfflinePlayers(server, (uuid, data) -> {
            int newCount = data.getCount() - qty;
            if (newCount < 0) newCount = 0;
            if (newCount < data.getCount()) {
                data.setCount(newCount);
                if (data.getCount() == 0 && !data.hasCanon()) {
                    data.setPermaDead(true);
                }
                return true;
            }
            return false;
        });

        return affected;
    }

    // Aplica o processador aos arquivos .dat de jogadores offline e grava as alterações
    private static int processOfflinePlayers(MinecraftServer server, OfflinePlayerProcessor processor) {
        File playerDataDir = server.m_129843_(LevelResource.f_78176_).toFile();
        if (!playerDataDir.exists() || !playerDataDir.isDirectory()) {
            return 0;
        }

        File[] playerFiles = playerDataDir.listFiles((dir, name) -> name.endsWith(".dat"));
        if (playerFiles == null) return 0;

        int affected = 0;

        // Converte lista de jogadores online para UUIDs
        Set<UUID> onlineUUIDs = new HashSet<>();
        for (ServerPlayer p : server.m_6846_().m_11314_()) {
            onlineUUIDs.add(p.m_20148_());
        }

        for (File file : playerFiles) {
            try {
                String fileName = file.getName().replace(".dat", "");
                // A file name that is not a UUID throws here and lands in the catch, so that file
                // is skipped.
                UUID uuid = UUID.fromString(fileName);

                if (onlineUUIDs.contains(uuid)) continue;

                CompoundTag playerTag = NbtIo.m_128937_(file);
                if (playerTag == null) continue;

                CompoundTag forgeData = playerTag.m_128469_("ForgeData");
                // This is the same key LifeDataManager uses for its record. A player file without
                // this record is left untouched.
                CompoundTag root = forgeData.m_128469_("ferventes_life_hearts");
                if (root.m_128456_()) continue;

                LifeType type = LifeType.fromString(root.m_128461_("lifeType"));
                int count = root.m_128451_("lifeCount");
                boolean canon = root.m_128471_("hasCanonLife");
                boolean reaper = root.m_128471_("isReaper");
                boolean dead = root.m_128471_("permaDead");

                LifeData data = new LifeData(type, count, canon);
                data.setReaper(reaper);
                data.setPermaDead(dead);

                if (processor.process(uuid, data)) {
                    // Salva de volta
                    CompoundTag newRoot = new CompoundTag();
                    newRoot.m_128359_("lifeType", data.getType().id());
                    newRoot.m_128405_("lifeCount", data.getCount());
                    newRoot.m_128379_("hasCanonLife", data.hasCanon());
                    newRoot.m_128379_("isReaper", data.isReaper());
                    newRoot.m_128379_("permaDead", data.isPermaDead());

                    forgeData.m_128365_("ferventes_life_hearts", newRoot);

                    File tempFile = new File(file.getParent(), file.getName() + ".tmp");
                    NbtIo.m_128944_(playerTag, tempFile);

                    // Substitui o arquivo original com o temporário
                    File backup = new File(file.getParent(), file.getName() + ".backup");
                    if (file.renameTo(backup)) {
                        if (tempFile.renameTo(file)) {
                            backup.delete();
                            affected++;
                        } else {
                            backup.renameTo(file);
                            tempFile.delete();
                        }
                    } else {
                        tempFile.delete();
                    }
                }
            } catch (Exception e) {
                // Ignora arquivos com erro
            }
        }

        return affected;
    }

    @FunctionalInterface
    private interface OfflinePlayerProcessor {
        boolean process(UUID uuid, LifeData data);
    }
}
