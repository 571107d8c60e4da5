// Stand-in for Minecraft's SoundEvents (not the real game class): the sounds the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_12404_ = new SoundEvent();
    public static final SoundEvent f_12275_ = new SoundEvent();
}
