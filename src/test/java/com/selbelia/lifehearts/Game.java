package com.selbelia.lifehearts;

import com.selbelia.lifehearts.data.LifeData;
import com.selbelia.lifehearts.data.LifeDataManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;

/** The stand-in host on a game folder, with the mod loaded from mods.toml as the console start does. */
public class Game {
    /** Where the mod is loaded from (its config folder), once per JVM: Forge loads a mod once. */
    public static final Path HOME = home();
    private static boolean loaded;

    public final Path dir;
    public final MinecraftServer server;
    private final Main console;

    public Game(Path dir) throws Exception {
        // Only the first Game in the JVM loads the mod; later ones, even on a new folder, share
        // that load and its config.
        if (!loaded) ModLoader.load(HOME);
        loaded = true;
        this.dir = dir;
        this.server = new MinecraftServer(dir);
        this.console = new Main(server);
    }

    // ── Console lines, returning what they printed ──
    public String run(String... lines) {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Output is captured only while the lines run; finally restores System.out even when a
        // line throws.
        System.setOut(new PrintStream(out, true));
        try {
            for (String line : lines) console.run(line);
        } finally {
            System.setOut(stdout);
        }
        // The capture is echoed to the real stdout, so the test log still shows it.
        stdout.print(out);
        return out.toString();
    }

    public ServerPlayer player(String name) {
        return server.m_6846_().getPlayerByName(name);
    }

    /** What the mod stored for an online player, e.g. "heart 3 +canon". */
    public String lives(String name) {
        LifeData d = LifeDataManager.get(player(name));
        // Flags come in a fixed order, canon, dead, reaper, because tests compare the whole
        // string.
        return d.getType().id() + " " + d.getCount() + (d.hasCanon() ? " +canon" : "")
                + (d.isPermaDead() ? " dead" : "") + (d.isReaper() ? " reaper" : "");
    }

    public static Path configFile() {
        return HOME.resolve("config/ferventes_life_hearts-common.toml");
    }

    private static Path home() {
        try {
            // This is not a @TempDir, so JUnit does not delete it; it lasts for the whole JVM.
            return Files.createTempDirectory("flh-home");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
