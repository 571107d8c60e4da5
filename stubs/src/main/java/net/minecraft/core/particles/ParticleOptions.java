// Stand-in for Minecraft's ParticleOptions (not the real game class): a kind of particle.
package net.minecraft.core.particles;

public class ParticleOptions {
}
