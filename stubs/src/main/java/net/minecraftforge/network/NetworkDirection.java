// Stand-in for Forge's NetworkDirection (not the real Forge class).
package net.minecraftforge.network;

public enum NetworkDirection {
    /**
     * Only PLAY_TO_CLIENT here; Forge's enum also has the server-bound and login directions.
     */
    PLAY_TO_CLIENT
}
