// Stand-in for Forge's mod loader (FML; not the real Forge class): reads META-INF/mods.toml, finds each
// listed mod's @Mod class (ClassGraph), constructs it with its own event bus, registers its
// @Mod.EventBusSubscriber classes, loads its configs from <game dir>/config, and adds its HUD overlays
// and client commands to the client. The language files are read too.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.ClassInfo;
import io.github.classgraph.Resource;
import io.github.classgraph.ScanResult;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.locale.Language;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

/**
 * Each mod is found by id and constructed while its ModLoadingContext is active. Its subscribers
 * are then registered, its configs loaded and its overlays posted on its bus.
 */
public class ModLoader {

    public static void load(Path gameDir) throws Exception {
        try (ScanResult scan = new ClassGraph().enableClassInfo().enableAnnotationInfo().scan()) {
            for (Resource lang : scan.getResourcesMatchingWildcard("assets/*/lang/en_us.json")) {
                Language.load(lang.getContentAsString());
            }
            for (Resource modsToml : scan.getResourcesWithPath("META-INF/mods.toml")) {
                List<Config> mods = new TomlParser().parse(modsToml.getContentAsString()).get("mods");
                for (Config mod : mods) loadMod(scan, mod.get("modId"), gameDir);
            }
        }
        MinecraftForge.EVENT_BUS.post(new RegisterClientCommandsEvent(Minecraft.m_91087_().clientCommands));
    }

    private static void loadMod(ScanResult scan, String modId, Path gameDir) throws Exception {
        Class<?> main = scan.getClassesWithAnnotation(Mod.class.getName()).loadClasses().stream()
                .filter(c -> c.getAnnotation(Mod.class).value().equals(modId)).findFirst()
                .orElseThrow(() -> new IllegalStateException("No @Mod class for mod " + modId));
        IEventBus modBus = new IEventBus();
        ModLoadingContext context = new ModLoadingContext(modId, modBus);
        main.getConstructor().newInstance();
        for (ClassInfo info : scan.getClassesWithAnnotation(Mod.EventBusSubscriber.class.getName())) {
            Class<?> subscriber = info.loadClass();
            // The Dist list is never read, unlike Forge, which skips subscribers not marked for
            // the running side.
            Mod.EventBusSubscriber s = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            if (!s.modid().equals(modId)) continue;
            (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
        }
        for (ModConfig config : context.getConfigs()) config.load(gameDir.resolve("config"));
        modBus.post(new RegisterGuiOverlaysEvent(modId, Minecraft.m_91087_().overlays));
        System.out.println("[Forge] Loaded mod " + modId);
    }
}
