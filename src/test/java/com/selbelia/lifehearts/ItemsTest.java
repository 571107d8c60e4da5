/*
 * Exercises the life item, the soul totem and the reincarnation totem through give, use, tick and
 * tooltip lines. Alex and Bob join with the default three hearts plus a canon, and Alex is
 * operator, so he can create bound totems. permaDead() removes the canon before the hearts, which
 * leaves a player with no lives. A totem ritual finishes after 200 ticks, so the tests step to
 * just before that point, to the point itself, or past it after a cancelling line.
 */
package com.selbelia.lifehearts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class ItemsTest {
    @TempDir Path dir;
    Game game;

    @BeforeEach
    void start() throws Exception {
        game = new Game(dir);
        game.run("join Alex", "join Bob", "op Alex");
    }

    private void permaDead(String name) {
        game.run("/lifes remove target " + name + " canon 1", "/lifes remove target " + name + " heart 3");
    }

    // ── Job 14 ──
    @Test
    void lifeItemAddsALifeUpToMaxAndRevives() {
        // Two items are given and one is used: 3 lives become 4.
        assertTrue(game.run("give Alex life 2", "use Alex").contains("You gained a life (now 4)."));
        // 4 + 6 = 10, the default maximum, so the next use is refused.
        game.run("/lifes add target Alex heart 6");
        assertTrue(game.run("use Alex").contains("You already have the maximum number of lives."));
        // The refused use leaves the one remaining item unspent in the first slot.
        assertEquals(1, game.player("Alex").m_150109_().items[0].getCount());
        permaDead("Bob");
        // For a perma-dead player the life item revives to the starter lives instead of adding
        // one.
        assertTrue(game.run("give Bob life", "use Bob").contains("[Bob] You have been revived!"));
        assertEquals("heart 3 +canon", game.lives("Bob"));
    }

    // ── Job 15: after 200 ticks the bound player gets the donor's lives, the donor is sacrificed ──
    @Test
    void soulTotemRitualGivesTheDonorsLives() {
        permaDead("Bob");
        // Alex, now at 4 lives, binds a soul totem to Bob; at tick 199 the ritual is still
        // running, so Bob is still dead even though sounds and particles have played.
        game.run("/lifes add target Alex heart 1", "Alex /lifes item Soul_Totem Bob soul", "use Alex", "tick 199");
        assertEquals("heart 0 dead", game.lives("Bob"));
        assertTrue(game.server.m_129783_().sounds > 0 && game.server.m_129783_().particles > 0);
        // Tick 200 ends the ritual: Alex, the donor, is kicked and Bob gets Alex's four lives as
        // soul, with a canon.
        assertTrue(game.run("tick").contains("Alex was kicked: You sacrificed your lives for another player."));
        assertEquals("soul 4 +canon", game.lives("Bob"));
        // Alex has nothing left, so a rejoin kicks him; the global add then lets him back with one
        // heart and no canon.
        assertTrue(game.run("join Alex").contains("Alex was kicked: You have no lives left."));
        game.run("/lifes add global 1", "join Alex");
        assertEquals("heart 1", game.lives("Alex")); // the donor gave his lives away
    }

    // ── Jobs 16 and 24: the ritual ends in the nether while the target is offline; the revive survives a restart ──
    @Test
    void reincarnationRevivesAtNextLoginAfterARestart() throws Exception {
        permaDead("Bob");
        // Bob is offline when the ritual ends, and Alex performs it in the nether, so the revive
        // can only be queued.
        game.run("leave Bob", "Alex /lifes item Reincarnation_Totem Bob", "move Alex 0 64 0 nether", "use Alex", "tick 200");
        game.server.stop();
        // A new Game on the same folder after stopping the server shows that the queued revive was
        // saved, not just held in memory.
        game = new Game(dir);
        assertTrue(game.run("join Bob").contains("[Bob] You have been revived!"));
        assertEquals("heart 3 +canon", game.lives("Bob"));
    }

    @ParameterizedTest
    @CsvSource(delimiter = '|', nullValues = "-", value = {
        "give Alex soul_totem                 | -                     | is not bound to a player and a life type",
        "give Alex reincarnation_totem        | -                     | is not bound to a player.",
        "Alex /lifes item Soul_Totem Bob soul | permaDead             | You are perma-dead",
        "Alex /lifes item Soul_Totem Bob soul | /lifes remove target Alex heart 3 | You need at least one life"})
    void totemRefusals(String give, String setup, String message) {
        game.run(give);
        // The word permaDead in the table runs the helper; any other setup runs as a console line.
        if ("permaDead".equals(setup)) permaDead("Alex");
        else if (setup != null) game.run(setup);
        assertTrue(game.run("use Alex").contains(message));
        // Every refusal keeps the totem, so one item is still in the first slot.
        assertEquals(1, game.player("Alex").m_150109_().items[0].getCount());
    }

    // ── Job 17 ──
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
        "hurt Alex               | Ritual cancelled: you took damage.",
        "move Alex 5 64 3        | Ritual cancelled: you moved too far away.",
        "move Alex 0 64 0 nether | Ritual cancelled: you changed dimension.",
        "leave Alex              | Alex left the game"})
    void ritualIsCancelled(String line, String message) {
        permaDead("Bob");
        // The ritual runs to tick 100; the 101 ticks after the cancelling line pass tick 200, so
        // Bob still being dead proves the ritual was stopped.
        game.run("Alex /lifes item Reincarnation_Totem Bob", "use Alex", "tick 100");
        String out = game.run(line, "tick 101");
        assertTrue(out.contains(message), out);
        assertEquals("heart 0 dead", game.lives("Bob"));
    }

    // ── Job 18 ──
    @Test
    void tooltipsOfTheItems() {
        // Each item goes to a different player, so each tooltip line reads only that player's
        // item; Carl is operator so he can bind a totem.
        game.run("join Carl", "join Dan", "join Eve", "op Carl");
        assertTrue(game.run("give Alex life", "tooltip Alex").contains("[Tooltip] Life\n[Tooltip] Use to gain one life"));
        assertTrue(game.run("give Bob soul_totem", "tooltip Bob").contains("[Tooltip] Not bound to a player\n"));
        assertTrue(game.run("give Eve reincarnation_totem", "tooltip Eve").contains("[Tooltip] Not bound to a player\n"));
        String soul = game.run("Carl /lifes item Soul_Totem Bob pure", "tooltip Carl");
        assertTrue(soul.contains("[Tooltip] Bound to: Bob\n[Tooltip] Life type: pure"), soul);
        // Run from the console with no player prefix, the command gives the totem to the online
        // target Dan.
        assertTrue(game.run("/lifes item Reincarnation_Totem Dan", "tooltip Dan").contains("[Tooltip] Bound to: Dan"));
    }
}
