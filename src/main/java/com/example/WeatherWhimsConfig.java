/*
 * Holds every tunable number for the whims as public static, non-final fields, so other classes
 * read the current values directly and may reassign them while running. Durations and intervals
 * are counted in game ticks at 20 per second, written as products; for example 20 * 60 * 5 = 6000
 * ticks, which is five minutes. Start and drop chances are fractions between 0 and 1. load() reads
 * nothing and only logs, so these literals are the values actually in effect.
 */
package com.example;

public final class WeatherWhimsConfig {
    private WeatherWhimsConfig() {}

    /**
     * 20 * 60 = 1200 ticks, which is one minute between checks.
     */
    public static int checkIntervalTicks = 20 * 60;

    public static double pollenStartChance = 0.08;
    public static int pollenDurationTicks = 20 * 60 * 5;
    public static double pollenWheatSeedChance = 0.35;
    public static double pollenRareSeedChance = 0.05;
    public static int pollenParticleCountPerTick = 7;

    public static double auroraStartChance = 0.06;
    /**
     * 20 * 60 * 6 = 7200 ticks, or six minutes, the longest here after haze.
     */
    public static int auroraDurationTicks = 20 * 60 * 6;
    public static double auroraMiningSpeedBonus = 0.25;
    public static double auroraExtraOreDropChance = 0.15;
    public static int auroraParticleCountPerTick = 6;
    /**
     * The default of 0 leaves this count at zero, unlike every other per-tick count in the class,
     * and auroraOreSparkleMinY below sets a height alongside it.
     */
    public static int auroraOreSparkleAttemptsPerTick = 0;
    public static int auroraOreSparkleMinY = 40;

    public static double hazeStartChance = 0.05;
    /**
     * 20 * 60 * 10 = 12000 ticks, which is ten minutes.
     */
    public static int hazeDurationTicks = 20 * 60 * 10;
    public static int hazeCropBoostIntervalTicks = 20;
    public static int hazeCropSamplesPerPlayer = 14;
    public static int hazeCropSearchRadius = 8;
    public static double hazeCropDoubleAgeChance = 0.35;
    public static int hazeParticleCountPerTick = 7;

    public static double mistStartChance = 0.05;
    public static int mistDurationTicks = 20 * 60 * 5;
    public static int mistParticleCountPerTick = 8;
    public static int mistTradersToSpawn = 2;
    public static int mistTraderNearbyRadius = 48;
    public static int mistTraderSpawnRadius = 16;
    public static int mistMeetCheckIntervalTicks = 40;

    public static double staticStartChance = 0.04;
    /**
     * 20 * 60 * 3 = 3600 ticks, the shortest whim at three minutes.
     */
    public static int staticDurationTicks = 20 * 60 * 3;
    public static int staticParticleCountPerTick = 14;
    public static int staticRodSearchRadius = 12;
    public static int staticRodBoostIntervalTicks = 25;
    public static int staticSpeedDurationTicks = 60;
    public static int staticGlowDurationTicks = 40;
    public static double staticXpOrbChance = 0.75d;
    /**
     * This min/max pair (3 to 7) and the other XP pairs keep min at or below max; any edit should
     * keep that ordering.
     */
    public static int staticXpOrbMin = 3;
    public static int staticXpOrbMax = 7;
    public static double staticFakeBoltChance = 0.40d;
    /**
     * Declared as a float rather than a double, matching the float volume that Minecraft sound
     * calls take.
     */
    public static float staticShockSoundVolume = 0.45f;

    public static double starfallStartChance = 0.05;
    public static int starfallDurationTicks = 20 * 60 * 5;
    public static int starfallParticleCountPerTick = 14;
    public static int starfallBonusXpMin = 2;
    public static int starfallBonusXpMax = 5;

    public static double bloomStartChance = 0.05;
    public static int bloomDurationTicks = 20 * 60 * 5;
    public static double bloomDyeChance = 0.40;
    public static double bloomBoneMealChance = 0.12;
    public static int bloomParticleCountPerTick = 8;

    public static double frostStartChance = 0.04;
    public static int frostDurationTicks = 20 * 60 * 5;
    public static int frostSpeedDurationTicks = 45;
    public static int frostBoostIntervalTicks = 25;
    public static double frostSnowballChance = 0.18;
    public static int frostParticleCountPerTick = 10;

    public static double emberStartChance = 0.04;
    /**
     * 20 * 60 * 4 + 20 * 30 = 4800 + 600 = 5400 ticks, which is four and a half minutes.
     */
    public static int emberDurationTicks = 20 * 60 * 4 + 20 * 30;
    public static int emberCampfireSearchRadius = 8;
    public static int emberCampfireBoostIntervalTicks = 30;
    public static int emberFireResDurationTicks = 80;
    public static double emberXpOrbChance = 0.50;
    public static int emberXpOrbMin = 1;
    public static int emberXpOrbMax = 3;
    public static double emberCharcoalChance = 0.18;
    public static int emberParticleCountPerTick = 10;

    /**
     * Only logs at debug level, so calling it changes no field.
     */
    public static void load() {
        WeatherWhims.LOGGER.debug("WeatherWhimsConfig loaded (defaults only)");
    }
}
