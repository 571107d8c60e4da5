/*
 * Reads and writes each player's lives record as a compound stored under one key in the player's
 * persistent data, and pushes the current record to that player's client. get builds a LifeData
 * from the stored keys, and save replaces the whole compound. initializeIfFirstJoin writes starter
 * values only when no record exists yet.
 */
package com.selbelia.lifehearts.data;

import com.selbelia.lifehearts.config.LifeConfig;
import com.selbelia.lifehearts.network.LifeNetwork;
import com.selbelia.lifehearts.network.LifeSyncPacket;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;

public class LifeDataManager {
    private static final String ROOT = "ferventes_life_hearts";

    public static LifeData get(ServerPlayer player) {
        CompoundTag tag = player.getPersistentData();
        CompoundTag root = tag.m_128469_(ROOT);

        if (root.m_128456_()) {
            // Primeiro join: retorna dados default (será salvo em initializeIfFirstJoin)
            return new LifeData(LifeType.HEART, 0, false);
        }

        LifeType type = LifeType.fromString(root.m_128461_("lifeType"));
        int count = root.m_128451_("lifeCount");
        boolean canon = root.m_128471_("hasCanonLife");
        boolean reaper = root.m_128471_("isReaper");
        boolean dead = root.m_128471_("permaDead");

        LifeData data = new LifeData(type, count, canon);
        data.setReaper(reaper);
        data.setPermaDead(dead);
        return data;
    }

    public static void save(ServerPlayer player, LifeData data) {
        CompoundTag root = new CompoundTag();
        root.m_128359_("lifeType", data.getType().id());
        root.m_128405_("lifeCount", data.getCount());
        root.m_128379_("hasCanonLife", data.hasCanon());
        root.m_128379_("isReaper", data.isReaper());
        root.m_128379_("permaDead", data.isPermaDead());
        player.getPersistentData().m_128365_(ROOT, root);
    }

    public static void initializeIfFirstJoin(ServerPlayer player) {
        CompoundTag root = player.getPersistentData().m_128469_(ROOT);
        if (!root.m_128456_()) return; // já tem dados, não sobrescreve

        LifeType starterType = LifeType.valueOf(LifeConfig.getStarterLifeType().name());
        int starterCount = LifeConfig.getStarterLifeCount();
        boolean hasCanon = LifeConfig.getStarterHasCanon();
        int max = LifeConfig.getMaxLives();

        // The starter count is clamped to the cap, so a starter count of 5 with max lives 3 stores
        // 3.
        if (starterCount > max) starterCount = max;

        LifeData data = new LifeData(starterType, starterCount, hasCanon);
        save(player, data);
    }

    public static void syncToClient(ServerPlayer player) {
        // Reads the stored record again, so a change must be saved before this call to reach the
        // client. The reaper flag is not sent.
        LifeData data = get(player);
        LifeNetwork.CHANNEL.sendTo(
                new LifeSyncPacket(data.getType(), data.getCount(), data.hasCanon(), data.isPermaDead()),
                player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT
        );
    }
}
