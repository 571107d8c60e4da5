/*
 * Carries a player's life type, count and two flags to the client and stores them in static
 * client-side state. encode and decode must handle the fields in the same order, because the
 * buffer carries no field tags. handle queues the update with enqueueWork; the queued work
 * compares the incoming count and canon flag with ClientLifeState, overwrites all four fields, and
 * asks the HUD renderer to pulse only when one of those two changed.
 */
package com.selbelia.lifehearts.network;

import com.selbelia.lifehearts.client.LifeHudRenderer;
import com.selbelia.lifehearts.data.LifeType;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class LifeSyncPacket {
    private final LifeType type;
    private final int count;
    private final boolean hasCanon;
    private final boolean permaDead;

    public LifeSyncPacket(LifeType type, int count, boolean hasCanon, boolean permaDead) {
        this.type = type;
        this.count = count;
        this.hasCanon = hasCanon;
        this.permaDead = permaDead;
    }

    public static void encode(LifeSyncPacket pkt, FriendlyByteBuf buf) {
        buf.m_130068_(pkt.type);
        buf.m_130130_(pkt.count);
        buf.writeBoolean(pkt.hasCanon);
        buf.writeBoolean(pkt.permaDead);
    }

    /**
     * Reads back in the order encode writes: type, count, then hasCanon and permaDead.
     */
    public static LifeSyncPacket decode(FriendlyByteBuf buf) {
        LifeType t = buf.m_130066_(LifeType.class);
        int c = buf.m_130242_();
        boolean canon = buf.readBoolean();
        boolean dead = buf.readBoolean();
        return new LifeSyncPacket(t, c, canon, dead);
    }

    public static void handle(LifeSyncPacket pkt, Supplier<NetworkEvent.Context> ctxSup) {
        NetworkEvent.Context ctx = ctxSup.get();
        ctx.enqueueWork(() -> {
            // Detect changes against the current state
            boolean changed = ClientLifeState.count != pkt.count || ClientLifeState.hasCanon != pkt.hasCanon;
            
            // Update state
            ClientLifeState.type = pkt.type;
            ClientLifeState.count = pkt.count;
            ClientLifeState.hasCanon = pkt.hasCanon;
            ClientLifeState.permaDead = pkt.permaDead;
            
            // Trigger visual pulse if values changed
            if (changed) {
                LifeHudRenderer.triggerPulse();
            }
        });
        // Marks the packet handled at once; the queued state update runs later.
        ctx.setPacketHandled(true);
    }

    /**
     * Defaults hold until the first packet is handled; a change to only type or permaDead, for
     * example permaDead going from false to true with count unchanged, updates the state but
     * triggers no pulse.
     */
    public static class ClientLifeState {
        public static LifeType type = LifeType.HEART;
        public static int count = 0;
        public static boolean hasCanon = false;
        public static boolean permaDead = false;
    }
}
