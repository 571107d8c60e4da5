/*
 * Keeps one pending revival per player UUID, made of a life type, a count and a canon flag, as
 * saved data. addPendingRevive stores or replaces a player's entry, and consumePending hands it
 * back once and removes it. load and m_7176_ convert the map to and from a "revives" list using
 * the same four keys.
 */
package com.selbelia.lifehearts.data;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class LifeBanData extends SavedData {

    private static final String NAME = "lifehearts_bans";

    public static class RevivalPayload {
        public LifeType type;
        public int count;
        public boolean hasCanon;

        public RevivalPayload(LifeType t, int c, boolean canon) {
            this.type = t; this.count = c; this.hasCanon = canon;
        }
    }

    private final Map<UUID, RevivalPayload> pendingRevives = new HashMap<>();

    // One store for the server, kept with the overworld: a ritual may end in any level
    public static LifeBanData get(ServerLevel level) {
        return level.m_7654_().m_129783_().m_8895_().m_164861_(
                LifeBanData::load,
                LifeBanData::new,
                NAME
        );
    }

    public static LifeBanData load(CompoundTag tag) {
        LifeBanData data = new LifeBanData();
        // Each list element is read as a compound with uuid, type, count and hasCanon. An unknown
        // or absent type string falls back to HEART through fromString.
        ListTag list = tag.m_128437_("revives", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag e = list.m_128728_(i);
            UUID id = e.m_128342_("uuid");
            LifeType t = LifeType.fromString(e.m_128461_("type"));
            int count = e.m_128451_("count");
            boolean canon = e.m_128471_("hasCanon");
            data.pendingRevives.put(id, new RevivalPayload(t, count, canon));
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (Map.Entry<UUID, RevivalPayload> entry : pendingRevives.entrySet()) {
            CompoundTag e = new CompoundTag();
            e.m_128362_("uuid", entry.getKey());
            e.m_128359_("type", entry.getValue().type.id());
            e.m_128405_("count", entry.getValue().count);
            e.m_128379_("hasCanon", entry.getValue().hasCanon);
            list.add(e);
        }
        tag.m_128365_("revives", list);
        return tag;
    }

    public void addPendingRevive(UUID player, LifeType type, int count, boolean hasCanon) {
        // A second call for the same player overwrites the first payload rather than adding to it.
        pendingRevives.put(player, new RevivalPayload(type, count, hasCanon));
        m_77762_();
    }

    /**
     * Returns null when nothing is pending, and only in that case skips marking the store as
     * changed.
     */
    public RevivalPayload consumePending(UUID player) {
        RevivalPayload p = pendingRevives.remove(player);
        if (p != null) m_77762_();
        return p;
    }
}
