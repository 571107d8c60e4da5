/*
 * Runs the /lifes subcommands against Alex, who starts with three hearts and a canon, and reads
 * the stored result with game.lives. It covers adding and removing lives for one target or for
 * every known player (offline ones through their saved data), reaper marking, changing the type,
 * help text and bound totems. A table of refusals must each print its message and leave Alex
 * unchanged. The last test covers the OfflinePlayerUtil lookups.
 */
package com.selbelia.lifehearts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selbelia.lifehearts.util.OfflinePlayerUtil;

import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class LifeCommandsTest {
    @TempDir Path dir;
    Game game;

    @BeforeEach
    void start() throws Exception {
        game = new Game(dir);
        game.run("join Alex");
    }

    // ── Job 5 ──
    @Test
    void addTargetAddsLivesAndRevives() {
        // 3 + 2 = 5.
        game.run("/lifes add target Alex heart 2");
        assertEquals("heart 5 +canon", game.lives("Alex"));
        // Taking the canon first and then all five hearts leaves count 0 and perma-dead.
        game.run("/lifes remove target Alex canon 1", "/lifes remove target Alex heart 5");
        assertEquals("heart 0 dead", game.lives("Alex"));
        // Adding soul lives to a perma-dead heart player takes the new type, and 20 is capped at
        // the maximum of 10.
        game.run("/lifes add target Alex canon 1", "/lifes add target Alex soul 20");
        assertEquals("soul 10 +canon", game.lives("Alex"));
    }

    // ── Job 7 ──
    @Test
    void removeTargetTakesLivesThenMakesPermaDead() {
        // 3 - 2 leaves one heart and the canon; after the canon goes, the last heart makes Alex
        // perma-dead.
        assertTrue(game.run("/lifes remove target Alex heart 2").contains("Removed 2 heart life(s) from Alex."));
        game.run("/lifes remove target Alex canon 1", "/lifes remove target Alex heart 1");
        assertEquals("heart 0 dead", game.lives("Alex"));
    }

    // ── Jobs 6 and 8: online players and offline players' saved data ──
    @Test
    void globalAddAndRemoveReachOfflinePlayers() {
        // Steve is known but offline, so the count of 2 includes him through his saved data.
        game.run("join Steve", "leave Steve");
        assertTrue(game.run("/lifes add global 2").contains("Added lives to 2 player(s)."));
        // Both players go from 5 to 1.
        assertTrue(game.run("/lifes remove global 4").contains("Removed lives from 2 player(s)."));
        game.run("/lifes remove target Alex canon 1", "/lifes remove global 1");
        assertEquals("heart 0 dead", game.lives("Alex"));
        game.run("join Steve");
        // Steve kept his canon, so losing his last heart leaves him at 0 but not perma-dead, while
        // Alex without a canon is perma-dead.
        assertEquals("heart 0 +canon", game.lives("Steve"));
    }

    // ── Job 9 ──
    @Test
    void reaperSetAndRemove() {
        game.run("/lifes reaper set Alex");
        assertEquals("heart 3 +canon reaper", game.lives("Alex"));
        game.run("/lifes reaper remove Alex");
        assertEquals("heart 3 +canon", game.lives("Alex"));
    }

    // ── Job 11 ──
    @Test
    void changeTypeAtZeroLives() {
        // A type change needs 0 lives, and the canon is kept across the change.
        game.run("/lifes remove target Alex heart 3");
        assertTrue(game.run("/lifes change Alex pure").contains("Alex's life type changed from heart to pure."));
        assertEquals("pure 0 +canon", game.lives("Alex"));
    }

    // ── Job 12 ──
    @Test
    void helpLinesAreReadable() {
        // The help must not contain the raw "life.help" key, so its lines are shown as readable
        // text.
        String help = game.run("op Alex", "Alex /lifes help");
        assertTrue(help.contains("[Alex] /lifes item Reincarnation_Totem <playerName>"), help);
        assertFalse(help.contains("life.help"), help);
    }

    // ── Job 13: a totem bound to a known player, into the inventory, dropped when full, or to the online target ──
    @Test
    void itemCommandGivesABoundTotem() {
        // Steve is known only from saved data; the totem in Alex's hand carries Steve's offline
        // UUID and the type in its tag.
        game.run("join Steve", "leave Steve", "op Alex", "Alex /lifes item Soul_Totem Steve soul");
        CompoundTag tag = game.player("Alex").m_21120_(InteractionHand.MAIN_HAND).m_41783_();
        assertEquals(PlayerList.offlineId("Steve"), tag.m_128342_("boundPlayer"));
        assertEquals("soul", tag.m_128461_("boundLifeType"));
        // Thirty-five more gives, with the totem already held, fill the inventory, so the next
        // totem is dropped.
        for (int i = 1; i < 36; i++) game.run("give Alex life");
        assertTrue(game.run("Alex /lifes item Reincarnation_Totem Steve").contains("Alex dropped 1 Reincarnation Totem"));
        // With Steve online, the console command puts the totem in his hand.
        game.run("join Steve", "/lifes item Reincarnation_Totem Steve");
        ItemStack given = game.player("Steve").m_21120_(InteractionHand.MAIN_HAND);
        assertEquals("Reincarnation Totem", given.getItem().getName().getString());
    }

    // ── Error paths: the message, and nothing changed ──
    @ParameterizedTest
    @CsvSource(delimiter = '|', nullValues = "-", value = {
        "-                                 | /lifes add target Alex soul 1           | This player has heart lives",
        "/lifes add target Alex heart 7    | /lifes add target Alex heart 1          | already has the maximum",
        "-                                 | /lifes add target Alex canon 1          | already has a canon life",
        "/lifes remove target Alex canon 1 | /lifes remove target Alex canon 1       | has no canon life",
        "-                                 | /lifes remove target Alex soul 1        | does not have soul lives",
        "/lifes remove target Alex heart 3 | /lifes remove target Alex heart 1       | no lives to remove",
        "-                                 | /lifes change Alex soul                 | must have 0 lives",
        "-                                 | /lifes set starter_lifes heart 11 With_CanonLife | cannot exceed the maximum",
        "-                                 | /lifes item Soul_Totem Nobody heart     | Player not found: Nobody",
        "-                                 | Alex /lifes add target Alex heart 1     | Unknown or incomplete command"})
    void commandRefusals(String setup, String command, String message) {
        // Setup brings Alex to the refused state; for example, heart 7 takes 3 to the maximum of
        // 10 before one more is asked for, and a non-operator Alex does not see /lifes at all.
        if (setup != null) game.run(setup);
        // Alex's lives are recorded before the command and compared after it, so a refusal must
        // change nothing.
        String before = game.lives("Alex");
        String out = game.run(command);
        assertTrue(out.contains(message), out);
        assertEquals(before, game.lives("Alex"));
    }

    // ── Job 25 ──
    @Test
    void offlinePlayerUtilFindsKnownPlayers() {
        // After Alex leaves, the lookups work from saved data only.
        game.run("leave Alex");
        UUID alex = PlayerList.offlineId("Alex");
        // The lookup by name ignores case: "alex" finds Alex.
        assertEquals(alex, OfflinePlayerUtil.getOfflinePlayerUUID(game.server, "alex").orElseThrow());
        assertTrue(OfflinePlayerUtil.hasPlayerData(game.server, alex));
        assertFalse(OfflinePlayerUtil.hasPlayerData(game.server, UUID.randomUUID()));
        assertEquals("Alex", OfflinePlayerUtil.resolveProfile(game.server, "Alex").orElseThrow().getName());
        // resolveProfile also accepts a UUID string in place of a name.
        assertEquals(alex, OfflinePlayerUtil.resolveProfile(game.server, alex.toString()).orElseThrow().getId());
        // An unknown name gives an empty Optional, not an exception.
        assertTrue(OfflinePlayerUtil.getOfflinePlayerUUID(game.server, "Nobody").isEmpty());
    }
}
