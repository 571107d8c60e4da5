/*
 * Checks the client side of the mod through console lines: the life state the sync packet leaves
 * in ClientLifeState, the HUD lines that the "hud" command prints, the /lifehud setting and what
 * the config file keeps, and tab completion. Each test gets a fresh Game on its own temp folder.
 * Alex joins and Bob is made operator before each test. ClientLifeState and
 * LifeConfig.HUD_POSITION are read and set as static fields, so each test checks them right after
 * the lines that should change them.
 */
package com.selbelia.lifehearts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selbelia.lifehearts.config.LifeConfig;
import com.selbelia.lifehearts.data.LifeType;
import com.selbelia.lifehearts.network.LifeSyncPacket.ClientLifeState;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class ClientTest {
    @TempDir Path dir;
    Game game;

    @BeforeEach
    void start() throws Exception {
        game = new Game(dir);
        game.run("join Alex", "join Bob", "op Bob"); // Alex, the first to join, is the client's own player
        for (int i = 0; i < 41; i++) game.run("hud"); // the join's pulse is over
    }

    // ── Job 20: the packet reaches the client's own player only, and the HUD pulses on a change ──
    @Test
    void syncPacketUpdatesTheClientState() {
        // Adding lives to Bob must not reach Alex's client, so the count stays at Alex's three
        // starter lives.
        game.run("/lifes add target Bob heart 4");
        assertEquals(3, ClientLifeState.count);
        // 16x16 is the resting icon size, so its presence shows that Bob's change started no
        // pulse.
        assertTrue(game.run("hud").contains("size 16x16"));
        // Removing the canon and then the three hearts empties Alex, which the type change needs;
        // the two soul lives then revive him, so neither the canon nor perma-death is left
        // afterwards.
        game.run("/lifes remove target Alex canon 1", "/lifes remove target Alex heart 3", "/lifes change Alex soul", "/lifes add target Alex soul 2");
        assertEquals(2, ClientLifeState.count);
        assertEquals(LifeType.SOUL, ClientLifeState.type);
        assertFalse(ClientLifeState.hasCanon || ClientLifeState.permaDead);
        // This time the client's own lives changed, so the next frame is drawn mid-pulse at
        // another size.
        assertFalse(game.run("hud").contains("size 16x16"));
    }

    // ── Job 21: the life icons, then the canon, at each position; every texture present ──
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
        "RIGHT_CENTER | heart_life.png at 298,88 | heart_life.png at 298,104 | canon_life.png at 298,136",
        "LEFT_CENTER  | heart_life.png at 6,88   | heart_life.png at 6,104   | canon_life.png at 6,136",
        "TOP_CENTER   | heart_life.png at 128,6   | heart_life.png at 144,6   | canon_life.png at 176,6"})
    void hudDrawsTheLivesAtTheConfiguredPosition(LifeConfig.HudPosition position, String first, String second, String canon) {
        // The hud line reads the position on its next draw, so setting the config value here is
        // enough.
        LifeConfig.HUD_POSITION.set(position);
        String hud = game.run("hud");
        // The expected coordinates show the layout: icons step 16 pixels down the side positions
        // and across at the top, and the canon sits one step after the third heart (104 + 16 =
        // 120, then 136).
        assertTrue(hud.indexOf(first) >= 0 && hud.indexOf(first) < hud.indexOf(second) && hud.indexOf(second) < hud.indexOf(canon), hud);
        assertFalse(hud.contains("MISSING"), hud);
    }

    @Test
    void hudDrawsNothingWhenPermaDead() {
        // Taking the canon before the hearts leaves Alex perma-dead, and then the HUD draws
        // nothing.
        game.run("/lifes remove target Alex canon 1", "/lifes remove target Alex heart 3");
        assertTrue(game.run("hud").contains("[HUD] nothing drawn"));
    }

    // ── Job 22 ──
    @Test
    void lifehudShowsAndSavesThePosition() throws Exception {
        assertTrue(game.run("Alex /lifehud left").contains("[Alex] HUD position set to LEFT_CENTER."));
        // The setting is written to the config file under Game.HOME, which is shared by every
        // Game, not to this test's temp folder.
        assertTrue(Files.readString(Game.configFile()).contains("hudPosition = \"LEFT_CENTER\""));
        assertTrue(game.run("Alex /lifehud").contains("[Alex] Current HUD position: LEFT_CENTER"));
        // An unknown word is refused and leaves the saved LEFT_CENTER in place.
        assertTrue(game.run("Alex /lifehud middle").contains("[Alex] Invalid position."));
        assertEquals(LifeConfig.HudPosition.LEFT_CENTER, LifeConfig.HUD_POSITION.get());
    }

    // ── Job 23 ──
    @Test
    void completionOffersLifeTypesAndPositions() {
        // Bob, as operator, gets the /lifes suggestions; after "add target" canon is offered as
        // well, while "change" and "starter_lifes" offer only the three types, and the trailing
        // newline shows that canon is absent there.
        assertTrue(game.run("Bob complete /lifes add target Alex ").contains("[Bob] Suggestions: heart, soul, pure, canon"));
        assertTrue(game.run("Bob complete /lifes change Alex ").contains("[Bob] Suggestions: heart, soul, pure\n"));
        assertTrue(game.run("Bob complete /lifes set starter_lifes p").contains("[Bob] Suggestions: pure\n"));
        // Alex is not operator here, yet /lifehud completes; both the enum name and the short word
        // starting with "t" are offered.
        assertTrue(game.run("Alex complete /lifehud t").contains("[Alex] Suggestions: TOP_CENTER, top"));
    }
}
