// Stand-in for Minecraft's ParticleTypes (not the real game class): the particles the mod sends.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions f_123745_ = new ParticleOptions();
    public static final ParticleOptions f_123746_ = new ParticleOptions();
    public static final ParticleOptions f_123760_ = new ParticleOptions();
    public static final ParticleOptions f_123771_ = new ParticleOptions();
    public static final ParticleOptions f_123809_ = new ParticleOptions();
    public static final ParticleOptions f_123810_ = new ParticleOptions();
}
