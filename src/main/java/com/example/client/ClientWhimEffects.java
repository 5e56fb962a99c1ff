/*
 * Keeps the client's copy of which whim is running and how many ticks it has left, and turns that
 * state into visual effects. setState stores the id and tick count received from elsewhere; tick,
 * called once per client tick, counts down, advances a local animation counter and spawns that
 * whim's particles around the player. The sky and fog tint methods and the vignette methods read
 * the same static state on demand, and the pulsing ones share whimPulse, so sky, fog and vignette
 * animate in step off localFxTick. Once the count reaches zero the whim reverts to NONE and every
 * read method falls back to its neutral value.
 */
package com.example.client;

import com.example.WeatherWhimsConfig;
import com.example.WhimId;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.ARGB;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

/**
 * Client-only visual layers for active whims: re-tint vanilla sky/fog, tick {@link WhimId} ambient particles.
 *
 * <p>Each {@link WhimId} has its own anchor colors for sky and fog, vignette RGB bases,
 * and dust / particle ambiance during {@link #tick}.
 */
public final class ClientWhimEffects {
    /**
     * Holds only static state and helpers, so it is never instantiated.
     */
    private ClientWhimEffects() {
    }

    /**
     * Each dust option pairs an RGB color with a particle scale; the float is that scale, so 1.0
     * is the default size and values above it draw larger motes.
     */
    private static final DustParticleOptions POLLEN_DUST =
            new DustParticleOptions(ARGB.color(250, 235, 170), 1.0f);
    private static final DustParticleOptions POLLEN_GOLD =
            new DustParticleOptions(ARGB.color(255, 220, 120), 0.85f);
    private static final DustParticleOptions AURORA_GREEN =
            new DustParticleOptions(ARGB.color(70, 255, 170), 1.15f);
    private static final DustParticleOptions AURORA_PURPLE =
            new DustParticleOptions(ARGB.color(190, 110, 255), 1.15f);
    private static final DustParticleOptions AURORA_CYAN =
            new DustParticleOptions(ARGB.color(100, 255, 230), 0.9f);

    /** Matte warm dust drifting upward — hazy shimmer, not lightning crackle. */
    private static final DustParticleOptions HAZE_ORANGE =
            new DustParticleOptions(ARGB.color(255, 150, 40), 1.15f);
    private static final DustParticleOptions HAZE_AMBER =
            new DustParticleOptions(ARGB.color(255, 200, 80), 1.0f);
    private static final DustParticleOptions HAZE_EMBER =
            new DustParticleOptions(ARGB.color(255, 110, 30), 0.95f);

    /** Cool silver-teal drift motes — mist billows, not embers. */
    private static final DustParticleOptions MIST_COOL =
            new DustParticleOptions(ARGB.color(160, 190, 210), 1.2f);
    private static final DustParticleOptions MIST_SILVER =
            new DustParticleOptions(ARGB.color(200, 215, 230), 1.0f);

    private static final DustParticleOptions STATIC_BLUE =
            new DustParticleOptions(ARGB.color(90, 170, 255), 1.25f);
    private static final DustParticleOptions STATIC_WHITE =
            new DustParticleOptions(ARGB.color(235, 245, 255), 1.0f);
    private static final DustParticleOptions STATIC_PURPLE =
            new DustParticleOptions(ARGB.color(140, 70, 255), 1.15f);

    /** Starfall veil — silent cosmic drift, distinct from Static Snap crackle. */
    private static final DustParticleOptions STARFALL_SILVER =
            new DustParticleOptions(ARGB.color(220, 230, 255), 1.05f);
    private static final DustParticleOptions STARFALL_BLUE =
            new DustParticleOptions(ARGB.color(80, 120, 230), 1.2f);
    private static final DustParticleOptions STARFALL_PURPLE =
            new DustParticleOptions(ARGB.color(160, 80, 255), 1.15f);
    private static final DustParticleOptions STARFALL_PINK =
            new DustParticleOptions(ARGB.color(255, 120, 200), 1.1f);

    /** Bloom Burst — cherry season, clear sky. */
    private static final DustParticleOptions BLOOM_PINK =
            new DustParticleOptions(ARGB.color(255, 160, 200), 1.1f);
    private static final DustParticleOptions BLOOM_PETAL =
            new DustParticleOptions(ARGB.color(255, 210, 230), 0.95f);
    private static final DustParticleOptions BLOOM_MAGENTA =
            new DustParticleOptions(ARGB.color(230, 90, 180), 1.05f);

    /** Frost Whisper — winter thaw, sharp clear air. */
    private static final DustParticleOptions FROST_CYAN =
            new DustParticleOptions(ARGB.color(140, 230, 255), 1.15f);
    private static final DustParticleOptions FROST_WHITE =
            new DustParticleOptions(ARGB.color(240, 250, 255), 1.0f);
    private static final DustParticleOptions FROST_BLUE =
            new DustParticleOptions(ARGB.color(90, 180, 240), 1.1f);

    /** Ember Gale — sandstorm, dense dust and grit. */
    private static final DustParticleOptions EMBER_ORANGE =
            new DustParticleOptions(ARGB.color(255, 120, 40), 1.15f);
    private static final DustParticleOptions EMBER_RED =
            new DustParticleOptions(ARGB.color(220, 50, 30), 1.1f);
    private static final DustParticleOptions EMBER_ASH =
            new DustParticleOptions(ARGB.color(90, 80, 75), 1.0f);

    /**
     * Sky and fog anchor colors that tintAtmosphere blends toward; where a whim has two, whimPulse
     * picks a point between them, and where it has one the tint is steady.
     */
    private static final int POLLEN_SKY = ARGB.color(255, 236, 190);
    private static final int AURORA_SKY_GREEN = ARGB.color(50, 200, 140);
    private static final int AURORA_SKY_PURPLE = ARGB.color(120, 70, 210);
    private static final int HAZE_SKY_WARM = ARGB.color(255, 170, 90);
    private static final int MIST_SKY = ARGB.color(150, 175, 195);
    private static final int STATIC_SKY_SLATE = ARGB.color(18, 16, 32);
    private static final int STATIC_SKY_ELECTRIC = ARGB.color(55, 35, 140);
    private static final int STARFALL_SKY_DEEP = ARGB.color(12, 8, 36);
    private static final int STARFALL_SKY_GALAXY = ARGB.color(48, 20, 90);
    private static final int BLOOM_SKY = ARGB.color(255, 180, 210);
    private static final int FROST_SKY_CYAN = ARGB.color(160, 220, 245);
    private static final int FROST_SKY_WHITE = ARGB.color(220, 240, 255);
    private static final int EMBER_SKY_ORANGE = ARGB.color(200, 90, 40);
    private static final int EMBER_SKY_RED = ARGB.color(140, 35, 25);

    /** Mix strength toward pollen tint (dust cloud — subtle enough that blocks still read; strong enough to tell it's active). */
    private static final float POLLEN_SKY_BLEND = 0.22f;
    /**
     * Aurora's sky mix; fog uses 85 percent of it, so 0.55 becomes about 0.47 for fog.
     */
    private static final float AURORA_SKY_BLEND = 0.55f;
    /** Amber-to-orange dust veil — above-mist strength, slightly below static. */
    private static final float HAZE_SKY_BLEND = 0.38f;
    /** Thick gray veil; fog gets a stronger mix than the sky. */
    private static final float MIST_SKY_BLEND = 0.42f;
    /** Heavy storm veil. */
    private static final float STATIC_SKY_BLEND = 0.68f;
    /** Cosmic deep-violet veil — slightly heavier than static. */
    private static final float STARFALL_SKY_BLEND = 0.70f;
    /** Warm pink dust — feather touch so canopies stay readable. */
    private static final float BLOOM_SKY_BLEND = 0.36f;
    /** Cool blue veil — frost haze under high overcast. */
    private static final float FROST_SKY_BLEND = 0.48f;
    /** Hot dusty haze. */
    private static final float EMBER_SKY_BLEND = 0.52f;

    /** Soft periphery pollen dust (warm gold). */
    private static final int VIGNETTE_POLLEN = ARGB.color(250, 230, 160);
    /**
     * The aurora pair is blended by whimPulse in vignetteRgb, swinging the frame between green and
     * purple.
     */
    private static final int VIGNETTE_AURORA_GREEN = ARGB.color(60, 230, 150);
    private static final int VIGNETTE_AURORA_PURPLE = ARGB.color(160, 80, 230);
    /** Warm amber dust at the frame — above mist, softer than static blue. */
    private static final int VIGNETTE_HAZE = ARGB.color(255, 140, 45);
    /**
     * Steady gray-blue frame for Mist Market; it does not pulse.
     */
    private static final int VIGNETTE_MIST = ARGB.color(140, 170, 195);
    /** Static Snap corners — storm static / arc flash (violet → pale flash pulse). */
    private static final int VIGNETTE_STATIC_PURPLE = ARGB.color(70, 40, 160);
    /**
     * Reached when whimPulse is 1; at pulse 0 the frame is the dark violet above.
     */
    private static final int VIGNETTE_STATIC_FLASH = ARGB.color(180, 210, 255);
    /** Starfall corners — deep violet rim toward galaxy violet pulse. */
    private static final int VIGNETTE_STARFALL_DEEP = ARGB.color(30, 20, 80);
    /**
     * Galaxy end of the starfall frame blend, reached at pulse 1.
     */
    private static final int VIGNETTE_STARFALL_GALAXY = ARGB.color(160, 120, 220);
    /** Bloom corners — rose petal pink rim. */
    private static final int VIGNETTE_BLOOM = ARGB.color(255, 150, 190);
    /** Frost corners — icy cyan rim toward white pulse. */
    private static final int VIGNETTE_FROST_CYAN = ARGB.color(130, 210, 240);
    /**
     * White end of the frost frame blend, reached at pulse 1.
     */
    private static final int VIGNETTE_FROST_WHITE = ARGB.color(230, 245, 255);
    /** Ember corners — hot orange rim toward ember red pulse. */
    private static final int VIGNETTE_EMBER_ORANGE = ARGB.color(210, 90, 35);
    /**
     * Red end of the ember frame blend, reached at pulse 1.
     */
    private static final int VIGNETTE_EMBER_RED = ARGB.color(150, 40, 25);

    /**
     * Current whim; NONE means no effects, and tick or setState reset it to NONE when the
     * countdown reaches zero.
     */
    private static WhimId active = WhimId.NONE;
    /**
     * Ticks left for the active whim; always 0 or more after setState, counted down once per
     * unpaused tick.
     */
    private static int ticksRemaining;
    /** Local ticks while a whim is active; drives pulse animations (sky swirl + vignette). */
    private static int localFxTick;

    /**
     * Replaces the state wholesale rather than merging: the id is parsed through WhimId.fromId, a
     * negative count is clamped to 0, and a count of 0 forces NONE whatever id was sent, so a zero
     * count acts as a clear. localFxTick is not reset here, so pulse animations continue from
     * where they were.
     */
    public static void setState(String whimId, int ticksRemainingWire) {
        active = WhimId.fromId(whimId);
        ticksRemaining = Math.max(0, ticksRemainingWire);
        if (ticksRemaining <= 0) active = WhimId.NONE;
    }

    public static WhimId getActive() {
        return active;
    }

    /**
     * Both checks are needed: a non-NONE id with no ticks left, or ticks left with NONE, each
     * counts as inactive.
     */
    public static boolean isWhimActive() {
        return active != WhimId.NONE && ticksRemaining > 0;
    }

    /**
     * Exposed so other client code can drive animations in step with the pulses computed here.
     */
    public static int getLocalFxTick() {
        return localFxTick;
    }

    /**
     * Returns a value in 0 to 1 from a sine of localFxTick: 0.5 at tick 0, and with the usual
     * speed 0.045 it reaches 1 near tick 35 (sin of about 1.57) and repeats about every 140 ticks;
     * Static Snap's 0.095 makes the cycle about 66 ticks, roughly twice as fast. It does not check
     * whether a whim is active.
     */
    public static float whimPulse() {
        float speed = active == WhimId.STATIC_SNAP ? 0.095f : 0.045f;
        return 0.5f + 0.5f * Mth.sin(localFxTick * speed);
    }

    /** Per-whim vignette reach. */
    public static float vignetteBaseScale() {
        // Without an active whim the vignette keeps its default reach of 1.
        if (!isWhimActive()) return 1f;
        return switch (active) {
            case STATIC_SNAP -> 1.65f;
            case STARFALL_SOFT -> 1.30f;
            default -> 1f;
        };
    }

    /** Per-whim multiplier for the vignette pulse strength. */
    public static float vignettePulseScale() {
        // Without an active whim the pulse strength is left unscaled at 1.
        if (!isWhimActive()) return 1f;
        return switch (active) {
            case STATIC_SNAP -> 2.2f;
            case STARFALL_SOFT -> 1.35f;
            default -> 1f;
        };
    }

    /** Base RGB for the whim; {@code 0} = no overlay. */
    public static int vignetteRgb() {
        // Zero signals no overlay, both when inactive and for NONE; the five pulsing whims blend
        // between two colors by whimPulse each call, while the rest return a fixed color.
        if (!isWhimActive()) return 0;
        return switch (active) {
            case STATIC_SNAP -> ARGB.srgbLerp(whimPulse(), VIGNETTE_STATIC_PURPLE, VIGNETTE_STATIC_FLASH);
            case STARFALL_SOFT -> ARGB.srgbLerp(whimPulse(), VIGNETTE_STARFALL_DEEP, VIGNETTE_STARFALL_GALAXY);
            case POLLEN_DRIFT -> VIGNETTE_POLLEN;
            case AURORA_NIGHT -> ARGB.srgbLerp(whimPulse(), VIGNETTE_AURORA_GREEN, VIGNETTE_AURORA_PURPLE);
            case HEAT_HAZE -> VIGNETTE_HAZE;
            case MIST_MARKET -> VIGNETTE_MIST;
            case BLOOM_BURST -> VIGNETTE_BLOOM;
            case FROST_WHISPER -> ARGB.srgbLerp(whimPulse(), VIGNETTE_FROST_CYAN, VIGNETTE_FROST_WHITE);
            case EMBER_GALE -> ARGB.srgbLerp(whimPulse(), VIGNETTE_EMBER_ORANGE, VIGNETTE_EMBER_RED);
            case NONE -> 0;
        };
    }

    /**
     * Sky and fog share one blend routine; the flag selects the sky strengths.
     */
    public static int tintSkyColor(int baseSkyColor, int cacheTickId) {
        return tintAtmosphere(baseSkyColor, true);
    }

    /**
     * Fog uses the same whim colors as the sky but with its own blend strength per whim.
     */
    public static int tintFogColor(int baseFogColor, int cacheTickId) {
        return tintAtmosphere(baseFogColor, false);
    }

    /**
     * Mixes the incoming vanilla color toward the whim's anchor with ARGB.srgbLerp, where a blend
     * of 0 keeps the base color and 1 gives the anchor; with no active whim the base color passes
     * through unchanged.
     */
    private static int tintAtmosphere(int baseColor, boolean sky) {
        if (!isWhimActive()) return baseColor;
        return switch (active) {
            case POLLEN_DRIFT -> {
                // Fog gets three quarters of the sky mix: 0.22 for sky, 0.165 for fog, so fog
                // stays closer to vanilla.
                float blend = sky ? POLLEN_SKY_BLEND : POLLEN_SKY_BLEND * 0.75f;
                yield ARGB.srgbLerp(blend, baseColor, POLLEN_SKY);
            }
            case AURORA_NIGHT -> {
                // The target color itself moves between green and purple with the pulse, then the
                // fixed blend mixes it into the base.
                int pole = ARGB.srgbLerp(whimPulse(), AURORA_SKY_GREEN, AURORA_SKY_PURPLE);
                float blend = sky ? AURORA_SKY_BLEND : AURORA_SKY_BLEND * 0.85f;
                yield ARGB.srgbLerp(blend, baseColor, pole);
            }
            case HEAT_HAZE -> {
                // Fog takes 90 percent of the haze mix, 0.38 sky and 0.342 fog.
                float blend = sky ? HAZE_SKY_BLEND : HAZE_SKY_BLEND * 0.9f;
                yield ARGB.srgbLerp(blend, baseColor, HAZE_SKY_WARM);
            }
            case MIST_MARKET -> {
                // Mist is the one of the light whims where fog is stronger than sky: 0.42 times
                // 1.45 gives 0.609, under the 0.72 cap, so the cap only bites if the base constant
                // is raised above about 0.497.
                float blend = sky ? MIST_SKY_BLEND : Math.min(0.72f, MIST_SKY_BLEND * 1.45f);
                yield ARGB.srgbLerp(blend, baseColor, MIST_SKY);
            }
            case STATIC_SNAP -> {
                float pulse = whimPulse();
                // At pulse 0 the storm color is the near-black slate; at pulse 1 it is the
                // electric violet, and it moves faster than other whims because whimPulse runs at
                // double speed for Static Snap.
                int storm = ARGB.srgbLerp(pulse, STATIC_SKY_SLATE, STATIC_SKY_ELECTRIC);
                // Fog gets 0.68 times 1.15, about 0.782, below the 0.82 cap.
                float blend = sky ? STATIC_SKY_BLEND : Math.min(0.82f, STATIC_SKY_BLEND * 1.15f);
                yield ARGB.srgbLerp(blend, baseColor, storm);
            }
            case STARFALL_SOFT -> {
                float pulse = whimPulse();
                int space = ARGB.srgbLerp(pulse, STARFALL_SKY_DEEP, STARFALL_SKY_GALAXY);
                // Fog mix is 0.70 times 1.1, 0.77, just under the 0.8 cap.
                float blend = sky ? STARFALL_SKY_BLEND : Math.min(0.8f, STARFALL_SKY_BLEND * 1.1f);
                yield ARGB.srgbLerp(blend, baseColor, space);
            }
            case BLOOM_BURST -> {
                // Fog takes 85 percent of the pink mix, about 0.306.
                float blend = sky ? BLOOM_SKY_BLEND : BLOOM_SKY_BLEND * 0.85f;
                yield ARGB.srgbLerp(blend, baseColor, BLOOM_SKY);
            }
            case FROST_WHISPER -> {
                float pulse = whimPulse();
                int frost = ARGB.srgbLerp(pulse, FROST_SKY_CYAN, FROST_SKY_WHITE);
                // Fog mix is 0.48 times 1.25, exactly 0.6, below the 0.7 cap.
                float blend = sky ? FROST_SKY_BLEND : Math.min(0.7f, FROST_SKY_BLEND * 1.25f);
                yield ARGB.srgbLerp(blend, baseColor, frost);
            }
            case EMBER_GALE -> {
                float pulse = whimPulse();
                int ember = ARGB.srgbLerp(pulse, EMBER_SKY_ORANGE, EMBER_SKY_RED);
                // Fog mix is 0.52 times 1.15, about 0.598, under the 0.72 cap.
                float amount = sky ? EMBER_SKY_BLEND : Math.min(0.72f, EMBER_SKY_BLEND * 1.15f);
                yield ARGB.srgbLerp(amount, baseColor, ember);
            }
            // Reached only for NONE, which isWhimActive already rules out, so the base color is
            // returned.
            default -> baseColor;
        };
    }

    /**
     * The countdown only advances while the game is unpaused and a player and level exist, so a
     * paused game freezes the whim's remaining time as well as its particles.
     */
    public static void tick(Minecraft mc) {
        if (mc.isPaused() || mc.player == null || mc.level == null) return;
        if (!isWhimActive()) return;

        // The animation counter moves before the countdown, so the final tick still advances the
        // pulse once.
        localFxTick++;
        ticksRemaining--;
        // The tick that brings the count to zero clears the whim and spawns nothing: a count of 3
        // from setState yields particles on two ticks, then ends on the third.
        if (ticksRemaining <= 0) {
            active = WhimId.NONE;
            return;
        }

        // Exactly one spawner runs per tick, chosen by the active whim; each spawner draws its own
        // count from the config.
        switch (active) {
            case POLLEN_DRIFT -> spawnPollen(mc.level, mc.player);
            case AURORA_NIGHT -> spawnAuroraAmbient(mc.level, mc.player);
            case HEAT_HAZE -> spawnHeatHaze(mc.level, mc.player);
            case MIST_MARKET -> spawnMist(mc.level, mc.player);
            case STATIC_SNAP -> spawnStatic(mc.level, mc.player);
            case STARFALL_SOFT -> spawnStarfall(mc.level, mc.player);
            case BLOOM_BURST -> spawnBloom(mc.level, mc.player);
            case FROST_WHISPER -> spawnFrost(mc.level, mc.player);
            case EMBER_GALE -> spawnEmber(mc.level, mc.player);
            default -> { }
        }
    }

    private static void spawnPollen(Level level, LocalPlayer player) {
        // Uses the level's random source, so particle placement is not reproducible from this
        // class alone.
        RandomSource r = level.getRandom();
        // A negative config value is clamped to 0, which simply skips the loop.
        int n = Math.max(0, WeatherWhimsConfig.pollenParticleCountPerTick);
        for (int i = 0; i < n; i++) {
            // About 35 percent of pollen motes are gold, the rest pale dust.
            DustParticleOptions opt = r.nextFloat() < 0.35f ? POLLEN_GOLD : POLLEN_DUST;
            // Offsets of (r - 0.5) times 12 spread particles across a 12-block square centered on
            // the player, up to 6 blocks each way.
            double x = player.getX() + (r.nextDouble() - 0.5) * 12.0;
            // Heights start 0.3 above the player's feet and reach up to 3.8 blocks.
            double y = player.getY() + 0.3 + r.nextDouble() * 3.5;
            double z = player.getZ() + (r.nextDouble() - 0.5) * 12.0;
            double vx = (r.nextDouble() - 0.5) * 0.025;
            // Upward speed between 0.01 and 0.045, always positive, so pollen only rises while
            // sideways drift stays within 0.0125 either way.
            double vy = 0.01 + r.nextDouble() * 0.035;
            double vz = (r.nextDouble() - 0.5) * 0.025;
            level.addParticle(opt, x, y, z, vx, vy, vz);
        }
    }

    private static void spawnAuroraAmbient(Level level, LocalPlayer player) {
        RandomSource r = level.getRandom();
        int n = Math.max(0, WeatherWhimsConfig.auroraParticleCountPerTick);
        for (int i = 0; i < n; i++) {
            // Each aurora mote picks green, purple or cyan with equal odds.
            DustParticleOptions opt = switch (r.nextInt(3)) {
                case 0 -> AURORA_GREEN;
                case 1 -> AURORA_PURPLE;
                default -> AURORA_CYAN;
            };
            double x = player.getX() + (r.nextDouble() - 0.5) * 14.0;
            // Aurora motes float higher than the others, 2 to 8 blocks above the player, across a
            // 14-block square.
            double y = player.getY() + 2.0 + r.nextDouble() * 6.0;
            double z = player.getZ() + (r.nextDouble() - 0.5) * 14.0;
            double vx = (r.nextDouble() - 0.5) * 0.02;
            double vy = 0.008 + r.nextDouble() * 0.03;
            double vz = (r.nextDouble() - 0.5) * 0.02;
            level.addParticle(opt, x, y, z, vx, vy, vz);
        }
    }

    /** Rising dust column — sway, rise, thin out (sandstorm / hot air shimmer). */
    private static void spawnHeatHaze(Level level, LocalPlayer player) {
        RandomSource r = level.getRandom();
        int n = Math.max(0, WeatherWhimsConfig.hazeParticleCountPerTick);
        for (int i = 0; i < n; i++) {
            DustParticleOptions opt = switch (r.nextInt(3)) {
                case 0 -> HAZE_ORANGE;
                case 1 -> HAZE_AMBER;
                default -> HAZE_EMBER;
            };
            // Haze stays in a tighter 10-block square and starts just above the ground at 0.15.
            double x = player.getX() + (r.nextDouble() - 0.5) * 10.0;
            double y = player.getY() + 0.15 + r.nextDouble() * 2.8;
            double z = player.getZ() + (r.nextDouble() - 0.5) * 10.0;
            double vx = (r.nextDouble() - 0.5) * 0.012;
            // Haze has the strongest rise of the drifting dust, 0.035 to 0.09, with almost no
            // sideways motion (within 0.006), giving a column that climbs.
            double vy = 0.035 + r.nextDouble() * 0.055;
            double vz = (r.nextDouble() - 0.5) * 0.012;
            level.addParticle(opt, x, y, z, vx, vy, vz);
        }
    }

    private static void spawnMist(Level level, LocalPlayer player) {
        RandomSource r = level.getRandom();
        int n = Math.max(0, WeatherWhimsConfig.mistParticleCountPerTick);
        for (int i = 0; i < n; i++) {
            // About 40 percent of mist motes are silver, the rest cool gray.
            DustParticleOptions opt = r.nextFloat() < 0.4f ? MIST_SILVER : MIST_COOL;
            double x = player.getX() + (r.nextDouble() - 0.5) * 14.0;
            double y = player.getY() + 0.2 + r.nextDouble() * 3.2;
            double z = player.getZ() + (r.nextDouble() - 0.5) * 14.0;
            double vx = (r.nextDouble() - 0.5) * 0.018;
            // Mist barely rises, 0.005 to 0.025, so the motes linger around head height.
            double vy = 0.005 + r.nextDouble() * 0.02;
            double vz = (r.nextDouble() - 0.5) * 0.018;
            level.addParticle(opt, x, y, z, vx, vy, vz);
        }
    }

    private static void spawnStatic(Level level, LocalPlayer player) {
        RandomSource r = level.getRandom();
        int n = Math.max(0, WeatherWhimsConfig.staticParticleCountPerTick);
        for (int i = 0; i < n; i++) {
            double x = player.getX() + (r.nextDouble() - 0.5) * 12.0;
            double y = player.getY() + 0.2 + r.nextDouble() * 4.0;
            double z = player.getZ() + (r.nextDouble() - 0.5) * 12.0;
            // Velocities here point any direction, within 0.03 on each axis, including downward,
            // unlike the rising dust whims.
            double vx = (r.nextDouble() - 0.5) * 0.06;
            double vy = (r.nextDouble() - 0.5) * 0.06;
            double vz = (r.nextDouble() - 0.5) * 0.06;
            float roll = r.nextFloat();
            // Roll bands: below 0.45 electric sparks, 0.45 to 0.60 crit, 0.60 to 0.75 purple dust,
            // and the remaining 25 percent blue or white dust.
            if (roll < 0.45f) {
                // Sparks are sped up 2.5 times, to up to 0.075 per axis, so they dart while the
                // dust options move at about half speed.
                level.addParticle(ParticleTypes.ELECTRIC_SPARK, x, y, z, vx * 2.5, vy * 2.5, vz * 2.5);
            } else if (roll < 0.60f) {
                level.addParticle(ParticleTypes.CRIT, x, y, z, vx, vy, vz);
            } else if (roll < 0.75f) {
                level.addParticle(STATIC_PURPLE, x, y, z, vx * 0.6, vy * 0.6, vz * 0.6);
            } else {
                DustParticleOptions opt = r.nextBoolean() ? STATIC_BLUE : STATIC_WHITE;
                level.addParticle(opt, x, y, z, vx * 0.55, vy * 0.55, vz * 0.55);
            }
        }
    }

    /** Slow cosmic confetti — END_ROD sparkles drift downward with tints and violet bands. */
    private static void spawnStarfall(Level level, LocalPlayer player) {
        RandomSource r = level.getRandom();
        int n = Math.max(0, WeatherWhimsConfig.starfallParticleCountPerTick);
        for (int i = 0; i < n; i++) {
            // Starfall covers the widest area, a 20-block square, and spawns 5 to 17 blocks above
            // the player so particles fall into view.
            double x = player.getX() + (r.nextDouble() - 0.5) * 20.0;
            double y = player.getY() + 5.0 + r.nextDouble() * 12.0;
            double z = player.getZ() + (r.nextDouble() - 0.5) * 20.0;
            double vx = (r.nextDouble() - 0.5) * 0.02;
            // Vertical speed is always negative, from -0.10 to -0.26, so the base motion is a
            // steady fall.
            double vy = -0.10 - r.nextDouble() * 0.16;
            double vz = (r.nextDouble() - 0.5) * 0.02;
            float roll = r.nextFloat();
            // Roll bands: 40 percent end rod, 15 percent violet dust, 13 percent enchant glyphs,
            // and 32 percent silver or blue dust.
            if (roll < 0.40f) {
                level.addParticle(ParticleTypes.END_ROD, x, y, z, vx, vy, vz);
            } else if (roll < 0.55f) {
                DustParticleOptions violet = switch (r.nextInt(3)) {
                    case 0 -> STARFALL_PURPLE;
                    case 1 -> STARFALL_PINK;
                    default -> STARFALL_BLUE;
                };
                // Violet bands draw fresh sideways drift up to 0.02 either way and fall at about a
                // third of the base speed, so they hang behind the sparkles.
                level.addParticle(violet, x, y, z,
                        (r.nextDouble() - 0.5) * 0.04, vy * 0.35, (r.nextDouble() - 0.5) * 0.04);
            } else if (roll < 0.68f) {
                level.addParticle(ParticleTypes.ENCHANT, x, y, z, vx * 0.5, vy * 0.4, vz * 0.5);
            } else {
                DustParticleOptions tint = r.nextBoolean() ? STARFALL_SILVER : STARFALL_BLUE;
                // Tint dust falls at three quarters of the base speed.
                level.addParticle(tint, x, y, z, vx, vy * 0.75, vz);
            }
        }
    }

    /** Cherry petals fall while pink motes drift gently upward. */
    private static void spawnBloom(Level level, LocalPlayer player) {
        RandomSource r = level.getRandom();
        int n = Math.max(0, WeatherWhimsConfig.bloomParticleCountPerTick);
        for (int i = 0; i < n; i++) {
            double x = player.getX() + (r.nextDouble() - 0.5) * 12.0;
            double y = player.getY() + 0.4 + r.nextDouble() * 3.5;
            double z = player.getZ() + (r.nextDouble() - 0.5) * 12.0;
            double vx = (r.nextDouble() - 0.5) * 0.02;
            double vy = 0.01 + r.nextDouble() * 0.03;
            double vz = (r.nextDouble() - 0.5) * 0.02;
            float roll = r.nextFloat();
            // About 35 percent of spawns are cherry leaves; the rest are pink dust motes.
            if (roll < 0.35f) {
                // Petals ignore the rising vy computed above and fall at 0.02 to 0.05 instead, so
                // leaves sink while motes drift up.
                level.addParticle(ParticleTypes.CHERRY_LEAVES, x, y, z,
                        vx, -0.02 - r.nextDouble() * 0.03, vz);
            } else {
                DustParticleOptions opt = switch (r.nextInt(3)) {
                    case 0 -> BLOOM_PINK;
                    case 1 -> BLOOM_PETAL;
                    default -> BLOOM_MAGENTA;
                };
                level.addParticle(opt, x, y, z, vx, vy, vz);
            }
        }
    }

    /** Cool snowflakes and soft blue motes drift gently downward. */
    private static void spawnFrost(Level level, LocalPlayer player) {
        RandomSource r = level.getRandom();
        int n = Math.max(0, WeatherWhimsConfig.frostParticleCountPerTick);
        for (int i = 0; i < n; i++) {
            double x = player.getX() + (r.nextDouble() - 0.5) * 14.0;
            double y = player.getY() + 0.5 + r.nextDouble() * 4.5;
            double z = player.getZ() + (r.nextDouble() - 0.5) * 14.0;
            double vx = (r.nextDouble() - 0.5) * 0.015;
            // The base motion falls at 0.02 to 0.06 per tick.
            double vy = -0.02 - r.nextDouble() * 0.04;
            double vz = (r.nextDouble() - 0.5) * 0.015;
            float roll = r.nextFloat();
            // About 45 percent snowflakes; the rest are frost dust in one of three colors.
            if (roll < 0.45f) {
                level.addParticle(ParticleTypes.SNOWFLAKE, x, y, z, vx, vy, vz);
            } else {
                DustParticleOptions opt = switch (r.nextInt(3)) {
                    case 0 -> FROST_CYAN;
                    case 1 -> FROST_WHITE;
                    default -> FROST_BLUE;
                };
                // Frost dust falls at half the snowflake speed, so motes trail the flakes.
                level.addParticle(opt, x, y, z, vx, vy * 0.5, vz);
            }
        }
    }

    /** Ash and dust streak upward — heat-haze family but hotter and denser. */
    private static void spawnEmber(Level level, LocalPlayer player) {
        RandomSource r = level.getRandom();
        int n = Math.max(0, WeatherWhimsConfig.emberParticleCountPerTick);
        for (int i = 0; i < n; i++) {
            double x = player.getX() + (r.nextDouble() - 0.5) * 12.0;
            double y = player.getY() + 0.2 + r.nextDouble() * 3.5;
            double z = player.getZ() + (r.nextDouble() - 0.5) * 12.0;
            double vx = (r.nextDouble() - 0.5) * 0.02;
            // Upward speed 0.02 to 0.065 is the base for all ember particle kinds, each scaled
            // below.
            double vy = 0.02 + r.nextDouble() * 0.045;
            double vz = (r.nextDouble() - 0.5) * 0.02;
            float roll = r.nextFloat();
            // Roll bands: 30 percent ash, 12 percent white ash, 10 percent flame, and the
            // remaining 48 percent colored dust.
            if (roll < 0.30f) {
                level.addParticle(ParticleTypes.ASH, x, y, z, vx, vy * 0.4, vz);
            } else if (roll < 0.42f) {
                level.addParticle(ParticleTypes.WHITE_ASH, x, y, z, vx, vy * 0.35, vz);
            } else if (roll < 0.52f) {
                // Flames get only 30 percent of the sideways drift and 60 percent of the rise,
                // keeping them near where they spawn.
                level.addParticle(ParticleTypes.FLAME, x, y, z, vx * 0.3, vy * 0.6, vz * 0.3);
            } else {
                // Dust options are chosen with equal odds among orange, red and ash gray, and keep
                // the full base velocity.
                DustParticleOptions opt = switch (r.nextInt(3)) {
                    case 0 -> EMBER_ORANGE;
                    case 1 -> EMBER_RED;
                    default -> EMBER_ASH;
                };
                level.addParticle(opt, x, y, z, vx, vy, vz);
            }
        }
    }
}
