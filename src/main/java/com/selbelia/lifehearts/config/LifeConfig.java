/*
 * Declares the mod's server configuration spec, with a starter section for what new players
 * receive, a limits section for the normal-life cap and a hud section for where the life display
 * sits. Callers read values through the get methods. Each of those returns an in-memory override
 * when one is set and otherwise the spec value, so an override wins over the config file for as
 * long as the static field holds it.
 */
package com.selbelia.lifehearts.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class LifeConfig {

    /**
     * Constant names must match LifeType exactly, because starter setup converts between the two
     * enums by name with valueOf. A constant here with no LifeType twin would throw there.
     */
    public enum StarterLifeType { HEART, SOUL, PURE }
    public enum HudPosition { LEFT_CENTER, RIGHT_CENTER, TOP_CENTER }

    // ── Server Specs ───────────────────────────────────────────────
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.EnumValue<StarterLifeType> STARTER_LIFE_TYPE;
    public static final ForgeConfigSpec.IntValue STARTER_LIFE_COUNT;
    public static final ForgeConfigSpec.BooleanValue STARTER_HAS_CANON;

    public static final ForgeConfigSpec.IntValue MAX_LIVES;
    public static final ForgeConfigSpec.EnumValue<HudPosition> HUD_POSITION;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        b.push("starter");
        STARTER_LIFE_TYPE = b
                .comment("Life type new players receive on first join.")
                .defineEnum("starterLifeType", StarterLifeType.HEART);
        // The range is 1 to 50 with a default of 3. Starter setup still trims this to the
        // max-lives value, so a count of 3 with maxLives 2 yields 2.
        STARTER_LIFE_COUNT = b
                .comment("Number of starter lives (excluding canon).")
                .defineInRange("starterLifeCount", 3, 1, 50);
        STARTER_HAS_CANON = b
                .comment("Whether new players also start with a canon life.")
                .define("starterHasCanon", true);
        b.pop();

        b.push("limits");
        MAX_LIVES = b
                .comment("Maximum normal lives a player can hold (excluding optional canon).")
                .defineInRange("maxLives", 10, 1, 100);
        b.pop();

        b.push("hud");
        HUD_POSITION = b
                .comment("Position of the life HUD: LEFT_CENTER = vertical center-left; RIGHT_CENTER = vertical center-right; TOP_CENTER = top-center horizontal.")
                .defineEnum("hudPosition", HudPosition.RIGHT_CENTER);
        b.pop();

        SPEC = b.build();
    }

    // ── Runtime Overrides ────
    // Persiste até o server reiniciar.

    private static StarterLifeType starterOverride    = null;
    /**
     * These are boxed types so that null can mean no override. setStarterOverride fills all three
     * together, which is why hasStarterOverride checks only the type.
     */
    private static Integer         starterCountOverride = null;
    private static Boolean         starterCanonOverride = null;
    private static Integer         maxLivesOverride   = null;

    public static StarterLifeType getStarterLifeType()  { return starterOverride != null ? starterOverride : STARTER_LIFE_TYPE.get(); }
    public static int             getStarterLifeCount() { return starterCountOverride  != null ? starterCountOverride  : STARTER_LIFE_COUNT.get(); }
    public static boolean         getStarterHasCanon()  { return starterCanonOverride  != null ? starterCanonOverride  : STARTER_HAS_CANON.get(); }
    public static int             getMaxLives()         { return maxLivesOverride      != null ? maxLivesOverride      : MAX_LIVES.get(); }

    public static void setStarterOverride(StarterLifeType type, int count, boolean hasCanon) {
        starterOverride      = type;
        starterCountOverride = count;
        starterCanonOverride = hasCanon;
    }

    /**
     * There is no range check here, unlike the spec's 1 to 100, so any int given becomes the cap.
     */
    public static void setMaxLivesOverride(int max) { maxLivesOverride = max; }

    public static boolean hasStarterOverride()  { return starterOverride != null; }
    public static boolean hasMaxLivesOverride() { return maxLivesOverride  != null; }
}
