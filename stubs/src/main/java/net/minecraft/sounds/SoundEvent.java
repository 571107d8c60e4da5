// Stand-in for Minecraft's SoundEvent (not the real game class): a kind of sound.
package net.minecraft.sounds;

public class SoundEvent {
}
