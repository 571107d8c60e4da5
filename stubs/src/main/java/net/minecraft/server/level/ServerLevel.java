// Stand-in for Minecraft's ServerLevel (not the real game class): a level of the server, with its own
// data storage; sounds and particles are counted, not played.
package net.minecraft.server.level;

import java.io.File;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    public int sounds;
    public int particles;

    public ServerLevel(MinecraftServer server, String name, File dataFolder) {
        super(new ResourceKey<>(new ResourceLocation("minecraft", "dimension"), new ResourceLocation("minecraft", name)), false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataFolder);
    }

    public MinecraftServer m_7654_() { return server; }

    public DimensionDataStorage m_8895_() { return dataStorage; }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds++;
    }

    // Returns how many players of this level the particles were sent to
    public int m_8767_(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles += count;
        // Counts every player in this level however far away; the real game sends particles only
        // to players within 32 blocks.
        return (int) server.m_6846_().m_11314_().stream().filter(p -> p.m_9236_() == this).count();
    }
}
