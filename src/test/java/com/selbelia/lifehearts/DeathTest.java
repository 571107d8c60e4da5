/*
 * Drives deaths through console lines and the Forge event bus, then checks the stored life data.
 * By the parameter table, heart loses one life to any cause; soul keeps its lives on a natural
 * death and loses one to a mob or a player; pure loses one on a natural death and keeps them
 * otherwise. The tests also cover losing the last life and the kick on the next tick, the reaper,
 * a death event posted twice, and a revive queued for a perma-dead player's login.
 */
package com.selbelia.lifehearts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selbelia.lifehearts.data.LifeBanData;
import com.selbelia.lifehearts.data.LifeType;

import java.nio.file.Path;

import net.minecraft.server.players.PlayerList;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class DeathTest {
    @TempDir Path dir;
    Game game;

    @BeforeEach
    void start() throws Exception {
        game = new Game(dir);
    }

    private void join(String name, String type, int count, boolean canon) {
        // The starter setting is placed before the join, since only later first joins use it.
        game.run("/lifes set starter_lifes " + type + " " + count + (canon ? " With_CanonLife" : " No_CanonLife"), "join " + name);
    }

    // ── Job 4: each life type against each cause; the data survives the respawn ──
    @ParameterizedTest
    @CsvSource({
        "heart, natural, heart 2 +canon", "heart, mob, heart 2 +canon", "heart, Bob, heart 2 +canon",
        "soul, natural, soul 3 +canon", "soul, mob, soul 2 +canon", "soul, Bob, soul 2 +canon",
        "pure, natural, pure 2 +canon", "pure, mob, pure 3 +canon", "pure, Bob, pure 3 +canon"})
    void deathTakesALifeByTheRulesOfItsType(String type, String cause, String left) {
        join("Alex", type, 3, true);
        // Bob joins in every case, so a "Bob" cause names an online killer; the natural cause adds
        // no killer.
        game.run("join Bob", "die Alex" + (cause.equals("natural") ? "" : " " + cause));
        assertEquals(left, game.lives("Alex"));
    }

    @Test
    void lastLifeTakesTheCanonAndKicks() {
        join("Alex", "heart", 1, true);
        // With one heart, the death uses the last life, so the canon goes as well and the count
        // ends at 0, perma-dead.
        assertTrue(game.run("die Alex").contains("Alex lost their canon life."));
        assertEquals("heart 0 dead", game.lives("Alex"));
        // The kick comes on the next tick, not at the death, and afterwards the player is no
        // longer online.
        assertTrue(game.run("tick").contains("Alex was kicked: You have no lives left."));
        assertNull(game.player("Alex"));
    }

    @ParameterizedTest
    @CsvSource({"true, heart 0 dead", "false, heart 2"})
    void reaperTakesAllFromACanonHolderElseOneLife(boolean canon, String left) {
        join("Alex", "heart", 3, canon);
        // When reaper Bob kills Alex, a canon holder loses all three lives and becomes perma-dead,
        // while a player without a canon loses only one (3 to 2).
        game.run("join Bob", "/lifes reaper set Bob", "die Alex Bob");
        assertEquals(left, game.lives("Alex"));
    }

    @Test
    void oneDeathIsCountedOnce() {
        join("Alex", "heart", 3, true);
        // Posting the same death twice straight to the bus must still take only one life: 3 to 2.
        for (int i = 0; i < 2; i++) MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(game.player("Alex"), new DamageSource(null)));
        assertEquals("heart 2 +canon", game.lives("Alex"));
    }

    // ── Job 3: a pending revive is applied at login; a perma-dead player without one is kicked ──
    @Test
    void rejoinAppliesAPendingReviveOrKicks() {
        join("Alex", "heart", 1, false);
        // One heart and no canon means the death makes Alex perma-dead, and the tick kicks him.
        game.run("die Alex", "tick");
        assertTrue(game.run("join Alex").contains("Alex was kicked"));
        // The revive is queued in the saved data under the offline UUID, the same id the name-only
        // join gives Alex.
        LifeBanData.get(game.server.m_129783_()).addPendingRevive(PlayerList.offlineId("Alex"), LifeType.PURE, 2, true);
        assertTrue(game.run("join Alex").contains("[Alex] You have been revived!"));
        assertEquals("pure 2 +canon", game.lives("Alex"));
    }
}
