/*
 * Checks that values set with /lifes set at runtime govern later events. Bob's first join uses the
 * new starter of pure x2 with no canon. Adding nine hearts to Alex stops at the new maximum of 5.
 * A life item that revives Bob after his lives are taken gives the starter pure x2 again.
 */
package com.selbelia.lifehearts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigOverrideTest {
    @TempDir Path dir;

    // ── Job 10: the runtime overrides rule later first joins, commands and items ──
    @Test
    void starterAndMaxOverridesAreUsedLater() throws Exception {
        Game game = new Game(dir);
        game.run("join Alex");
        assertTrue(game.run("/lifes set Life_Max 5").contains("Maximum lives set to 5."));
        assertTrue(game.run("/lifes set starter_lifes pure 2 No_CanonLife").contains("Starter lives set to pure x2 (canon life: false)."));
        game.run("join Bob");
        assertEquals("pure 2", game.lives("Bob"));
        game.run("/lifes add target Alex heart 9");
        // 3 + 9 would be 12, so the count stops at the new maximum of 5.
        assertEquals("heart 5 +canon", game.lives("Alex"));
        game.run("/lifes remove target Bob pure 2", "give Bob life", "use Bob");
        assertEquals("pure 2", game.lives("Bob"));
    }
}
