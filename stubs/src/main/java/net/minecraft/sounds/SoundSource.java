// Stand-in for Minecraft's SoundSource (not the real game class).
package net.minecraft.sounds;

public enum SoundSource {
    /**
     * One value only, unlike the game's enum.
     */
    PLAYERS
}
