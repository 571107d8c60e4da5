/*
 * Checks the mod's startup against a config file written before the Game is built. The file sets
 * soul as the starter type, a starter count of 12 and a maximum of 4, and leaves out other keys
 * such as starterHasCanon and hudPosition. Loading must add those keys with their defaults,
 * register the items and the tab, and set up /lifes. All tests here share one Game and one temp
 * folder, created once for the class.
 */
package com.selbelia.lifehearts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selbelia.lifehearts.items.ModCreativeTabs;
import com.selbelia.lifehearts.network.LifeSyncPacket;
import com.selbelia.lifehearts.registry.ModItems;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadTest {
    @TempDir static Path dir;
    static Game game;

    @BeforeAll
    static void load() throws Exception {
        Files.createDirectories(Game.configFile().getParent());
        // The file is written into Game.HOME before the Game is built, because the mod reads its
        // config while loading there.
        Files.writeString(Game.configFile(), "[starter]\nstarterLifeType = \"SOUL\"\nstarterLifeCount = 12\n[limits]\nmaxLives = 4\n");
        game = new Game(dir);
    }

    // ── Job 1: config read (missing values written with their defaults), items, tab, commands ──
    @Test
    void loadsTheModFromModsToml() throws Exception {
        String config = Files.readString(Game.configFile());
        assertTrue(config.contains("starterHasCanon = true") && config.contains("hudPosition = \"RIGHT_CENTER\""), config);
        // The registry object and the item registered under the mod id must be the very same
        // instance.
        assertSame(ModItems.SOUL_TOTEM.get(), ForgeRegistries.ITEMS.get(new ResourceLocation("ferventes_life_hearts", "soul_totem")));
        assertSame(ModCreativeTabs.LIFE_HEARTS_TAB.get(), BuiltInRegistries.f_279662_.get(new ResourceLocation("ferventes_life_hearts", "life_hearts_tab")));
        assertTrue(game.run("/lifes help").contains("/lifes add global <quantity>"));
    }

    // ── Job 2: starter lives from the config, count capped at max, HUD state synced ──
    @Test
    void firstJoinGivesTheStarterLives() {
        game.run("join Alex");
        // The 12 starter lives are capped at the configured maximum of 4.
        assertEquals("soul 4 +canon", game.lives("Alex"));
        assertEquals(4, LifeSyncPacket.ClientLifeState.count);
        // A rejoin is not a first join, so after removing one life Alex keeps 3 and gets no new
        // starter lives.
        game.run("/lifes remove target Alex soul 1", "leave Alex", "join Alex");
        assertEquals("soul 3 +canon", game.lives("Alex"));
    }

    // ── Job 19 ──
    @Test
    void creativeTabHoldsTheThreeItems() {
        // The tab uses the life item as its icon and lists the three items in this order.
        assertTrue(game.run("creative").contains("\"Ferventes Life Hearts\" (icon Life): Life, Soul Totem, Reincarnation Totem"));
    }
}
