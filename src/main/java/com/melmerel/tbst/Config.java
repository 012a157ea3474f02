/*
 * Defines a NeoForge config spec with four settings that the recipe handler reads: an on/off
 * switch, XP and time multipliers limited to 0.1–100.0, and a verbose-logging flag. The mod
 * constructor registers the built SPEC as a common config.
 */
package com.melmerel.tbst;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue ENABLED = BUILDER
            .comment("Enable automatic recipe generation for raw storage blocks")
            .define("enabled", true);

    public static final ModConfigSpec.DoubleValue XP_MULTIPLIER = BUILDER
            .comment("XP multiplier for generated recipes (default 9.0 for 9x raw ore)")
            .defineInRange("xpMultiplier", 9.0, 0.1, 100.0);

    public static final ModConfigSpec.DoubleValue TIME_MULTIPLIER = BUILDER
            .comment("Time multiplier for generated recipes (default 9.0 for 9x raw ore)")
            .defineInRange("timeMultiplier", 9.0, 0.1, 100.0);

    public static final ModConfigSpec.BooleanValue VERBOSE_LOGGING = BUILDER
            .comment("Enable verbose logging of recipe generation")
            .define("verboseLogging", true);

    /**
     * Declared last so static initialization runs every define call above before the spec is
     * built.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();
}
