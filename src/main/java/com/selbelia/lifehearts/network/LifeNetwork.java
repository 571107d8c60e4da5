/*
 * Sets up the mod's one network channel and registers the life-sync message on it with its encode,
 * decode and handle steps.
 */
package com.selbelia.lifehearts.network;

import com.selbelia.lifehearts.FerventesLifeHearts;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class LifeNetwork {
    private static final String PROTOCOL = "2";

    /**
     * Both the client and server checks accept only the exact protocol string, so a peer with a
     * different PROTOCOL value is refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(FerventesLifeHearts.MOD_ID, "main"),
            () -> PROTOCOL,
            p -> PROTOCOL.equals(p),
            p -> PROTOCOL.equals(p)
    );

    private static int id = 0;

    public static void register() {
        CHANNEL.registerMessage(
            id++,
            LifeSyncPacket.class,
            LifeSyncPacket::encode,
            LifeSyncPacket::decode,
            LifeSyncPacket::handle
        );
    }
}
