/*
 * Runs a server-wide schedule of timed whims, at most one at a time, kept entirely in static
 * fields. On every server tick it does one of two things: it counts down the running whim and
 * fires that whim's interval effects, or it counts down to a random roll that may start a new
 * whim. start, stop and the natural end in onServerTick share the same cleanup. That cleanup
 * removes the Aurora Night mining modifier, writes back the weather saved for Static Snap, zeroes
 * every effect counter and resyncs clients. Block-break and death callbacks check isActive to add
 * bonus drops and experience. register wires all of this into Fabric's events.
 */
package com.example;

import com.example.advancement.WhimAdvancements;

import java.util.List;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.wanderingtrader.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.saveddata.WeatherData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Static-only class with a private constructor, so every caller reads and changes one shared whim
 * state.
 */
public final class WhimManager {
    /** Attribute modifier applied to block break speed during Aurora Night whims. */
    public static final Identifier AURORA_MINING_MODIFIER_ID =
            Identifier.fromNamespaceAndPath("weatherwhims", "aurora_mining");

    /**
     * Packed RGB dust colours; spawnHeatHazeCropParticles picks one of these two at random for
     * each crop burst.
     */
    private static final int HAZE_PARTICLE_ORANGE = 0xFF8C00;
    private static final int HAZE_PARTICLE_AMBER = 0xFFBF00;
    /**
     * Packed RGB dust colour for the puff shown where a Mist Market trader appears.
     */
    private static final int MIST_PARTICLE_COOL = 0xA0C0D8;

    /**
     * The current whim, or NONE. It only counts as running while ticksRemaining is also positive,
     * which is what isActive checks.
     */
    private static WhimId active = WhimId.NONE;
    /**
     * Ticks left of the current whim. onServerTick lowers it by one per tick and ends the whim on
     * the tick it reaches zero.
     */
    private static int ticksRemaining = 0;
    /**
     * Countdown to the next random roll. It only runs down while no whim has ticks left, and it is
     * refilled from the config after each roll and by start, stop and reset.
     */
    private static int ticksUntilCheck = WeatherWhimsConfig.checkIntervalTicks;
    /**
     * Per-whim effect counters. Each one climbs by one per tick of its own whim, fires its effect
     * on reaching the interval (a fixed 40 for Aurora), then returns to zero. All are zeroed when
     * a whim starts or ends, so a whim's first effect comes one full interval after it begins.
     */
    private static int auroraMaintainCounter = 0;
    private static int hazeCropBoostCounter = 0;
    private static int staticRodBoostCounter = 0;
    private static int mistMeetCheckCounter = 0;
    private static int frostBoostCounter = 0;
    private static int emberCampfireBoostCounter = 0;

    /**
     * Weather snapshot filled by beginStaticThunderstorm. The flag lets restoreSavedWeather write
     * it back at most once per snapshot, and makes that call do nothing when no storm was forced.
     */
    private static boolean weatherSnapshotValid = false;
    private static int savedClearWeatherTime;
    private static int savedRainTime;
    private static int savedThunderTime;
    private static boolean savedRaining;
    private static boolean savedThundering;

    private WhimManager() {}

    /**
     * Hooks the handlers into Fabric's lifecycle, tick, block-break, join and death events. Each
     * call registers another copy of every listener, so this is meant to run once.
     */
    public static void register() {
        // Statics outlive a single server instance, so clearing them on start and on stop keeps a
        // whim from one world from carrying into the next.
        ServerLifecycleEvents.SERVER_STARTED.register(server -> reset());
        // Static Snap's storm is undone before the world is saved, so the earlier weather is kept.
        ServerLifecycleEvents.SERVER_STOPPING.register(WhimManager::restoreSavedWeather);
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> reset());
        ServerTickEvents.END_SERVER_TICK.register(WhimManager::onServerTick);
        PlayerBlockBreakEvents.AFTER.register(WhimManager::onBlockBroken);
        // A player joining mid-Aurora gets the mining modifier at once, instead of waiting up to
        // 40 ticks for the refresh in onServerTick.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            if (isActive(WhimId.AURORA_NIGHT)) {
                applyAuroraMiningBoost(handler.player);
            }
        });
        ServerLivingEntityEvents.AFTER_DEATH.register(WhimManager::onLivingDeath);
    }

    public static WhimId getActive() {
        return active;
    }

    public static int getTicksRemaining() {
        return ticksRemaining;
    }

    /**
     * Needs both the matching id and ticks left, so the event handlers give no bonuses once the
     * count has run out, even before active is cleared.
     */
    public static boolean isActive(WhimId id) {
        return active == id && ticksRemaining > 0;
    }

    /**
     * Clears whim state only. It does not remove the Aurora modifier from players or write weather
     * back; it just discards any weather snapshot by lowering the flag.
     */
    public static void reset() {
        active = WhimId.NONE;
        ticksRemaining = 0;
        ticksUntilCheck = WeatherWhimsConfig.checkIntervalTicks;
        auroraMaintainCounter = 0;
        hazeCropBoostCounter = 0;
        staticRodBoostCounter = 0;
        mistMeetCheckCounter = 0;
        frostBoostCounter = 0;
        emberCampfireBoostCounter = 0;
        weatherSnapshotValid = false;
    }

    /**
     * Starts id and returns true, or returns false for NONE or when another whim still has ticks
     * and force is off. The old whim's world effects are undone before the new one's setup runs.
     * This order lets a fresh Static Snap snapshot the real weather rather than a forced storm.
     * Example: forcing HEAT_HAZE over a running STATIC_SNAP first restores the saved weather, then
     * sets ticksRemaining to the haze duration.
     */
    public static boolean start(MinecraftServer server, WhimId id, boolean force) {
        if (id == WhimId.NONE) {
            return false;
        }
        // force only skips this busy check; the whim being replaced is still cleaned up below.
        if (!force && active != WhimId.NONE && ticksRemaining > 0) {
            return false;
        }
        if (active == WhimId.AURORA_NIGHT) {
            clearAuroraMiningBoost(server);
        }
        if (active == WhimId.STATIC_SNAP) {
            // Must come before beginStaticThunderstorm below. Otherwise restarting Static Snap
            // over itself would snapshot the storm and later restore the storm instead of the
            // original weather.
            restoreSavedWeather(server);
        }
        active = id;
        // beginStaticThunderstorm receives this same value, so the storm is set to last exactly as
        // long as the whim.
        ticksRemaining = durationFor(id);
        ticksUntilCheck = WeatherWhimsConfig.checkIntervalTicks;
        auroraMaintainCounter = 0;
        hazeCropBoostCounter = 0;
        staticRodBoostCounter = 0;
        mistMeetCheckCounter = 0;
        frostBoostCounter = 0;
        emberCampfireBoostCounter = 0;
        // One-off setup for the whims that need it; the other whims act only through the tick and
        // event handlers.
        if (id == WhimId.AURORA_NIGHT) {
            applyAuroraMiningBoostAll(server);
        }
        if (id == WhimId.MIST_MARKET) {
            spawnMistTraders(server);
        }
        if (id == WhimId.STATIC_SNAP) {
            beginStaticThunderstorm(server, ticksRemaining);
        }
        // Announcement, advancement hook, client sync and log run last, so they all see the new
        // whim with its full duration.
        broadcastStart(server, id);
        WhimAdvancements.onWhimStarted(server, id);
        WhimNetworking.syncAll(server);
        WeatherWhims.LOGGER.info("Started whim {} for {} ticks", id.id(), ticksRemaining);
        return true;
    }

    /**
     * Ends the current whim early and returns whether anything was running. It undoes world
     * effects the same way the natural end in onServerTick does. With announce false the end
     * broadcast is skipped, but clients are still resynced.
     */
    public static boolean stop(MinecraftServer server, boolean announce) {
        if (active == WhimId.NONE && ticksRemaining <= 0) {
            return false;
        }

        // Kept because active is cleared below but is still needed for the broadcast and the log
        // line.
        WhimId ended = active;
        if (ended == WhimId.AURORA_NIGHT) {
            clearAuroraMiningBoost(server);
        }

        if (ended == WhimId.STATIC_SNAP) {
            restoreSavedWeather(server);
        }

        active = WhimId.NONE;
        ticksRemaining = 0;
        // Unlike the natural end, stop refills the roll countdown, so the next random attempt
        // comes a full check interval later.
        ticksUntilCheck = WeatherWhimsConfig.checkIntervalTicks;
        auroraMaintainCounter = 0;
        hazeCropBoostCounter = 0;
        staticRodBoostCounter = 0;
        mistMeetCheckCounter = 0;
        frostBoostCounter = 0;
        emberCampfireBoostCounter = 0;

        if (announce) {
            broadcastEnd(server, ended);
        }
        WhimNetworking.syncAll(server);
        WeatherWhims.LOGGER.info("Stopped whim {}", ended.id());
        return true;
    }

    /**
     * Maps a whim to its configured length in ticks, with NONE giving 0. The switch expression has
     * no default, so adding a WhimId constant fails to compile here until it gets a duration.
     */
    private static int durationFor(WhimId id) {
        return switch (id) {
            case POLLEN_DRIFT -> WeatherWhimsConfig.pollenDurationTicks;
            case AURORA_NIGHT -> WeatherWhimsConfig.auroraDurationTicks;
            case HEAT_HAZE -> WeatherWhimsConfig.hazeDurationTicks;
            case MIST_MARKET -> WeatherWhimsConfig.mistDurationTicks;
            case STATIC_SNAP -> WeatherWhimsConfig.staticDurationTicks;
            case STARFALL_SOFT -> WeatherWhimsConfig.starfallDurationTicks;
            case BLOOM_BURST -> WeatherWhimsConfig.bloomDurationTicks;
            case FROST_WHISPER -> WeatherWhimsConfig.frostDurationTicks;
            case EMBER_GALE -> WeatherWhimsConfig.emberDurationTicks;
            case NONE -> 0;
        };
    }

    /**
     * Called at the end of every server tick. While a whim has ticks left, it decrements, runs the
     * whim's interval effect and handles the natural end, then returns, so no roll happens during
     * a whim. Otherwise it counts down to tryStartRandom. Example: with a check interval of 1200
     * and no whim, the countdown goes 1200 to 0 and a roll happens once every 1200 ticks.
     */
    private static void onServerTick(MinecraftServer server) {
        if (ticksRemaining > 0) {
            ticksRemaining--;
            // Re-applies the modifier to everyone online every 40 ticks, so any player who has
            // lost it gets it back while the night lasts.
            if (active == WhimId.AURORA_NIGHT && ++auroraMaintainCounter >= 40) {
                auroraMaintainCounter = 0;
                applyAuroraMiningBoostAll(server);
            }
            if (active == WhimId.HEAT_HAZE) {
                // An interval of N fires the effect on every Nth tick of the whim; values below 1
                // act as 1, meaning every tick. The blocks below follow the same pattern with
                // their own config values.
                int interval = Math.max(1, WeatherWhimsConfig.hazeCropBoostIntervalTicks);
                if (++hazeCropBoostCounter >= interval) {
                    hazeCropBoostCounter = 0;
                    boostNearbyCrops(server);
                }
            }
            if (active == WhimId.STATIC_SNAP) {
                int interval = Math.max(1, WeatherWhimsConfig.staticRodBoostIntervalTicks);
                if (++staticRodBoostCounter >= interval) {
                    staticRodBoostCounter = 0;
                    boostNearLightningRods(server);
                }
            }
            if (active == WhimId.MIST_MARKET) {
                int interval = Math.max(1, WeatherWhimsConfig.mistMeetCheckIntervalTicks);
                if (++mistMeetCheckCounter >= interval) {
                    mistMeetCheckCounter = 0;
                    checkMistTraderMeetings(server);
                }
            }
            if (active == WhimId.FROST_WHISPER) {
                int interval = Math.max(1, WeatherWhimsConfig.frostBoostIntervalTicks);
                if (++frostBoostCounter >= interval) {
                    frostBoostCounter = 0;
                    tickFrostWhisper(server);
                }
            }
            if (active == WhimId.EMBER_GALE) {
                int interval = Math.max(1, WeatherWhimsConfig.emberCampfireBoostIntervalTicks);
                if (++emberCampfireBoostCounter >= interval) {
                    emberCampfireBoostCounter = 0;
                    boostNearCampfires(server);
                }
            }
            // Runs on the tick that brings the count to zero, after that tick's effects have
            // fired. ticksUntilCheck is left alone, but it has not moved since start refilled it,
            // so the next roll still comes one full check interval after the end.
            if (ticksRemaining <= 0) {
                WhimId ended = active;
                if (ended == WhimId.AURORA_NIGHT) {
                    clearAuroraMiningBoost(server);
                }
                if (ended == WhimId.STATIC_SNAP) {
                    restoreSavedWeather(server);
                }
                active = WhimId.NONE;
                ticksRemaining = 0;
                auroraMaintainCounter = 0;
                hazeCropBoostCounter = 0;
                staticRodBoostCounter = 0;
                mistMeetCheckCounter = 0;
                frostBoostCounter = 0;
                emberCampfireBoostCounter = 0;
                broadcastEnd(server, ended);
                WhimNetworking.syncAll(server);
                WeatherWhims.LOGGER.info("Whim {} ended naturally", ended.id());
            }
            return;
        }

        if (--ticksUntilCheck <= 0) {
            ticksUntilCheck = WeatherWhimsConfig.checkIntervalTicks;
            tryStartRandom(server);
        }
    }

    /**
     * Lays the configured start chances end to end on [0,1), so a single nextDouble lands in at
     * most one band and that whim is tried. Example: pollen 0.05 and aurora 0.03 give bands
     * [0,0.05) and [0.05,0.08), and a roll of 0.06 picks Aurora Night. Rolls past the last band
     * start nothing. A roll in a band whose day or night condition fails is lost until the next
     * check, not rerolled.
     */
    private static void tryStartRandom(MinecraftServer server) {
        if (active != WhimId.NONE) {
            return;
        }
        // The roll and the day or night test always use the overworld, whichever dimension players
        // are in.
        ServerLevel overworld = server.overworld();
        if (overworld == null) {
            return;
        }
        RandomSource random = overworld.getRandom();
        double roll = random.nextDouble();

        double pollenBand = WeatherWhimsConfig.pollenStartChance;
        double auroraBand = pollenBand + WeatherWhimsConfig.auroraStartChance;
        double hazeBand = auroraBand + WeatherWhimsConfig.hazeStartChance;
        double mistBand = hazeBand + WeatherWhimsConfig.mistStartChance;
        double staticBand = mistBand + WeatherWhimsConfig.staticStartChance;
        double starfallBand = staticBand + WeatherWhimsConfig.starfallStartChance;
        double bloomBand = starfallBand + WeatherWhimsConfig.bloomStartChance;
        double frostBand = bloomBand + WeatherWhimsConfig.frostStartChance;
        double emberBand = frostBand + WeatherWhimsConfig.emberStartChance;

        if (roll < pollenBand) {
            start(server, WhimId.POLLEN_DRIFT, false);
        } else if (roll < auroraBand) {
            if (isNight(overworld)) {
                start(server, WhimId.AURORA_NIGHT, false);
            } else {
                WeatherWhims.LOGGER.debug("Aurora Night roll skipped - not night yet");
            }
        } else if (roll < hazeBand) {
            if (isDay(overworld)) {
                start(server, WhimId.HEAT_HAZE, false);
            } else {
                WeatherWhims.LOGGER.debug("Heat Haze roll skipped - not daytime");
            }
        } else if (roll < mistBand) {
            if (isDay(overworld)) {
                start(server, WhimId.MIST_MARKET, false);
            } else {
                WeatherWhims.LOGGER.debug("Mist Market roll skipped - not daytime");
            }
        } else if (roll < staticBand) {
            start(server, WhimId.STATIC_SNAP, false);
        } else if (roll < starfallBand) {
            if (isNight(overworld)) {
                start(server, WhimId.STARFALL_SOFT, false);
            } else {
                WeatherWhims.LOGGER.debug("Starfall Soft roll skipped - not night yet");
            }
        } else if (roll < bloomBand) {
            if (isDay(overworld)) {
                start(server, WhimId.BLOOM_BURST, false);
            } else {
                WeatherWhims.LOGGER.debug("Bloom Burst roll skipped - not daytime");
            }
        } else if (roll < frostBand) {
            start(server, WhimId.FROST_WHISPER, false);
        } else if (roll < emberBand) {
            start(server, WhimId.EMBER_GALE, false);
        }
    }

    /**
     * Night and day are exact complements here, both read from the overworld's isDarkOutside, so
     * every moment counts as one or the other.
     */
    static boolean isNight(ServerLevel level) {
        return level.isDarkOutside();
    }

    static boolean isDay(ServerLevel level) {
        return !level.isDarkOutside();
    }

    /**
     * Saves the five weather values first, then forces a thunderstorm: clear time 0, rain time
     * equal to the whim length, raining and thundering on. Example: a 6000-tick Static Snap asks
     * for a 6000-tick storm. The snapshot is written back on stop, natural end, replacement by
     * start, or server stopping.
     */
    private static void beginStaticThunderstorm(MinecraftServer server, int durationTicks) {
        WeatherData weatherData = server.getWeatherData();
        savedClearWeatherTime = weatherData.getClearWeatherTime();
        savedRainTime = weatherData.getRainTime();
        savedThunderTime = weatherData.getThunderTime();
        savedRaining = weatherData.isRaining();
        savedThundering = weatherData.isThundering();
        weatherSnapshotValid = true;

        // At least 1 tick is passed even if the duration is 0 or less.
        int rainTicks = Math.max(1, durationTicks);
        server.setWeatherParameters(0, rainTicks, true, true);
        WeatherWhims.LOGGER.info(
                "Static Snap weather: thunderstorm for {} ticks (saved clear={}, rain={}, thunder={}, raining={}, thundering={})",
                rainTicks,
                savedClearWeatherTime,
                savedRainTime,
                savedThunderTime,
                savedRaining,
                savedThundering);
    }

    /**
     * Clears the flag before writing, so a second call from another path, such as stop followed by
     * server stopping, does nothing. The exact saved counters and flags are set directly on
     * WeatherData, so the interrupted weather resumes where it was.
     */
    private static void restoreSavedWeather(MinecraftServer server) {
        if (!weatherSnapshotValid) {
            return;
        }
        weatherSnapshotValid = false;
        WeatherData weatherData = server.getWeatherData();
        weatherData.setClearWeatherTime(savedClearWeatherTime);
        weatherData.setRainTime(savedRainTime);
        weatherData.setThunderTime(savedThunderTime);
        weatherData.setRaining(savedRaining);
        weatherData.setThundering(savedThundering);
        WeatherWhims.LOGGER.info(
                "Static Snap weather restored: clear={}, rain={}, thunder={}, raining={}, thundering={}",
                savedClearWeatherTime,
                savedRainTime,
                savedThunderTime,
                savedRaining,
                savedThundering);
    }

    /**
     * For each online player, tests hazeCropSamplesPerPlayer random positions in a square of
     * radius hazeCropSearchRadius, from one block below to three above. Each unfinished crop hit
     * grows one age step, or two with hazeCropDoubleAgeChance. Example: radius 6 gives a span of
     * 13, so dx and dz each run from -6 to 6, and nextInt(5) - 1 gives dy from -1 to 3.
     */
    private static void boostNearbyCrops(MinecraftServer server) {
        int samples = Math.max(0, WeatherWhimsConfig.hazeCropSamplesPerPlayer);
        int radius = Math.max(1, WeatherWhimsConfig.hazeCropSearchRadius);
        // Zero samples turns the feature off. The check comes after the clamp, so a negative
        // config value also turns it off.
        if (samples == 0) {
            return;
        }
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            ServerLevel level = player.level();
            if (level == null) {
                continue;
            }
            RandomSource random = level.getRandom();
            BlockPos origin = player.blockPosition();
            int span = radius * 2 + 1;
            for (int i = 0; i < samples; i++) {
                int dx = random.nextInt(span) - radius;
                int dy = random.nextInt(5) - 1;
                int dz = random.nextInt(span) - radius;
                BlockPos pos = origin.offset(dx, dy, dz);
                // Unloaded positions are skipped so sampling never reads block state from chunks
                // that are not loaded.
                if (!level.isLoaded(pos)) {
                    continue;
                }
                BlockState state = level.getBlockState(pos);
                Block block = state.getBlock();
                if (block instanceof CropBlock crop && !crop.isMaxAge(state)) {
                    int steps = 1;
                    if (random.nextDouble() < WeatherWhimsConfig.hazeCropDoubleAgeChance) {
                        steps = 2;
                    }
                    // Capped at getMaxAge, so a double step on a crop one short of maturity lands
                    // exactly on the max. For example, age 6 of 7 plus 2 gives 7.
                    int nextAge = Math.min(crop.getMaxAge(), crop.getAge(state) + steps);
                    // UPDATE_CLIENTS sends the new state to clients without the neighbour-update
                    // flag.
                    level.setBlock(pos, crop.getStateForAge(nextAge), Block.UPDATE_CLIENTS);
                    spawnHeatHazeCropParticles(level, pos, random);
                }
            }
        }
    }

    /**
     * Both bursts centre on the block and sit a little above its base. The dust colour is chosen
     * once per call, so one burst is all orange or all amber.
     */
    private static void spawnHeatHazeCropParticles(ServerLevel level, BlockPos pos, RandomSource random) {
        double x = pos.getX() + 0.5;
        double y = pos.getY() + 0.35;
        double z = pos.getZ() + 0.5;
        int color = random.nextBoolean() ? HAZE_PARTICLE_ORANGE : HAZE_PARTICLE_AMBER;
        DustParticleOptions dust = new DustParticleOptions(color, 1.0f);
        level.sendParticles(dust, x, y, z, 8, 0.35, 0.45, 0.35, 0.01);
        level.sendParticles(ParticleTypes.SMALL_FLAME, x, y, z, 3, 0.2, 0.25, 0.2, 0.01);
    }

    /**
     * Spawns up to mistTradersToSpawn wandering traders, at most one per player, next to players
     * with no trader already within mistTraderNearbyRadius. Starting at a random index and
     * wrapping with modulo spreads spawns when there are more players than traders. Example: 5
     * players with offset 3 are visited as 3, 4, 0, 1, 2. Players with no valid spot are skipped,
     * so fewer traders than wanted may appear.
     */
    private static void spawnMistTraders(MinecraftServer server) {
        int wanted = Math.max(0, WeatherWhimsConfig.mistTradersToSpawn);
        if (wanted == 0) {
            return;
        }
        List<ServerPlayer> players = server.getPlayerList().getPlayers();
        if (players.isEmpty()) {
            return;
        }
        int spawned = 0;
        // nextInt(size) cannot get zero here because the empty list returned above. The first
        // player's level supplies the random source.
        int offset = players.get(0).level().getRandom().nextInt(players.size());
        for (int i = 0; i < players.size() && spawned < wanted; i++) {
            ServerPlayer player = players.get((i + offset) % players.size());
            ServerLevel level = player.level();
            if (level == null) {
                continue;
            }
            if (hasNearbyTrader(level, player.blockPosition(), WeatherWhimsConfig.mistTraderNearbyRadius)) {
                continue;
            }
            BlockPos spawnPos = findMistSpawnPos(level, player.blockPosition(), WeatherWhimsConfig.mistTraderSpawnRadius);
            if (spawnPos == null) {
                continue;
            }
            WanderingTrader trader = EntityTypes.WANDERING_TRADER.spawn(level, spawnPos, EntitySpawnReason.EVENT);
            if (trader != null) {
                // Keeps the trader for the rest of the whim plus 200 ticks, but never less than
                // 4800. For example, 1000 ticks left gives 4800, and 6000 left gives 6200.
                int despawnDelay = Math.max(ticksRemaining + 200, 4800);
                trader.setDespawnDelay(despawnDelay);
                // Wander target and home are both set to the player's current position, with a
                // home radius of 16.
                trader.setWanderTarget(player.blockPosition());
                trader.setHomeTo(player.blockPosition(), 16);
                spawnMistArrivalParticles(level, spawnPos);
                spawned++;
                WeatherWhims.LOGGER.debug("Mist Market spawned wandering trader near {}", player.getScoreboardName());
            }
        }
    }

    /**
     * The box is the origin block grown by radius on every side, so it is a cube of side
     * 2*radius+1, not a sphere.
     */
    private static boolean hasNearbyTrader(ServerLevel level, BlockPos origin, int radius) {
        AABB box = new AABB(origin).inflate(radius);
        return !level.getEntitiesOfClass(WanderingTrader.class, box).isEmpty();
    }

    /**
     * Tries 12 random columns in a square of the given radius and returns the first standable
     * surface spot, or null. Columns with dx²+dz² below 16, closer than 4 blocks horizontally, are
     * skipped. So a radius of 2 or less, whose corner gives at most 8, always yields null. The
     * heightmap gives the first free block above the top motion-blocking, non-leaf block.
     */
    private static BlockPos findMistSpawnPos(ServerLevel level, BlockPos origin, int radius) {
        RandomSource random = level.getRandom();
        int attempts = 12;
        for (int i = 0; i < attempts; i++) {
            int dx = random.nextInt(radius * 2 + 1) - radius;
            int dz = random.nextInt(radius * 2 + 1) - radius;
            if (dx * dx + dz * dz < 16) {
                continue;
            }
            int x = origin.getX() + dx;
            int z = origin.getZ() + dz;
            int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            BlockPos pos = new BlockPos(x, y, z);
            if (!level.isLoaded(pos)) {
                continue;
            }
            BlockState below = level.getBlockState(pos.below());
            BlockState feet = level.getBlockState(pos);
            BlockState head = level.getBlockState(pos.above());
            // Needs a full opaque block to stand on, plus air at both the feet and head blocks for
            // the two-block-tall trader.
            if (below.isSolidRender() && feet.isAir() && head.isAir()) {
                return pos;
            }
        }
        return null;
    }

    /**
     * The burst is centred one block above the spawn spot, around the trader's body.
     */
    private static void spawnMistArrivalParticles(ServerLevel level, BlockPos pos) {
        double x = pos.getX() + 0.5;
        double y = pos.getY() + 1.0;
        double z = pos.getZ() + 0.5;
        DustParticleOptions dust = new DustParticleOptions(MIST_PARTICLE_COOL, 1.2f);
        level.sendParticles(dust, x, y, z, 24, 0.6, 0.8, 0.6, 0.02);
        level.sendParticles(ParticleTypes.CLOUD, x, y, z, 8, 0.4, 0.5, 0.4, 0.01);
    }

    /**
     * Grants the meeting advancement to every player with any wandering trader within 8 blocks of
     * their hitbox, whether or not this whim spawned it. It runs every mistMeetCheckIntervalTicks
     * during Mist Market.
     */
    private static void checkMistTraderMeetings(MinecraftServer server) {
        int meetRadius = 8;
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            ServerLevel level = player.level();
            if (level == null) {
                continue;
            }
            AABB box = player.getBoundingBox().inflate(meetRadius);
            if (!level.getEntitiesOfClass(WanderingTrader.class, box).isEmpty()) {
                WhimAdvancements.grantMistMeetTrader(player);
            }
        }
    }

    private static void boostNearLightningRods(MinecraftServer server) {
        int radius = Math.max(1, WeatherWhimsConfig.staticRodSearchRadius);
        int speedTicks = Math.max(1, WeatherWhimsConfig.staticSpeedDurationTicks);
        int glowTicks = Math.max(1, WeatherWhimsConfig.staticGlowDurationTicks);
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            ServerLevel level = player.level();
            if (level == null) {
                continue;
            }
            BlockPos rod = findNearbyLightningRod(level, player.blockPosition(), radius);
            if (rod == null) {
                continue;
            }
            // Amplifier 0 is level I; the three trues mark the effect as ambient, with visible
            // particles and a shown icon.
            player.addEffect(new MobEffectInstance(MobEffects.SPEED, speedTicks, 0, true, true, true));
            player.addEffect(new MobEffectInstance(MobEffects.GLOWING, glowTicks, 0, true, true, true));
            WhimAdvancements.grantStaticRodCharge(player);

            RandomSource random = level.getRandom();
            Vec3 playerPos = player.position();
            level.sendParticles(
                    ParticleTypes.ELECTRIC_SPARK,
                    rod.getX() + 0.5,
                    rod.getY() + 1.0,
                    rod.getZ() + 0.5,
                    14,
                    0.25,
                    0.5,
                    0.25,
                    0.04);
            // Clamped to 0.05..1.0, so a config of 0 still gives a faint crack; pitch falls
            // between 1.2 and 1.45.
            float shockVol = Math.max(0.05F, Math.min(1.0F, WeatherWhimsConfig.staticShockSoundVolume));
            // A null source player means the sound goes to all nearby clients, the buffed player
            // included.
            level.playSound(
                    null,
                    player.blockPosition(),
                    SoundEvents.LIGHTNING_BOLT_IMPACT,
                    SoundSource.WEATHER,
                    shockVol,
                    1.2F + random.nextFloat() * 0.25F);

            // The amount is uniform over minXp..maxXp inclusive. max is raised to min if
            // configured lower, so nextInt always gets at least 1. Example: min 2 and max 5 give 2
            // + nextInt(4), a value from 2 to 5. A result of 0 awards nothing.
            if (random.nextDouble() < WeatherWhimsConfig.staticXpOrbChance) {
                int minXp = Math.max(0, WeatherWhimsConfig.staticXpOrbMin);
                int maxXp = Math.max(minXp, WeatherWhimsConfig.staticXpOrbMax);
                int amount = minXp + random.nextInt(maxXp - minXp + 1);
                if (amount > 0) {
                    ExperienceOrb.award(level, playerPos.add(0, 0.5, 0), amount);
                }
            }

            if (random.nextDouble() < WeatherWhimsConfig.staticFakeBoltChance) {
                spawnVisualLightningAtRod(level, rod);
            }
        }
    }

    /**
     * The bolt is created without being placed in the world, moved to the rod's centre and marked
     * visual-only before it is added. It therefore shows the strike without setting fires or
     * dealing damage.
     */
    private static void spawnVisualLightningAtRod(ServerLevel level, BlockPos rod) {
        LightningBolt bolt = EntityTypes.LIGHTNING_BOLT.create(level, EntitySpawnReason.TRIGGERED);
        if (bolt == null) {
            return;
        }
        bolt.snapTo(rod.getX() + 0.5, rod.getY(), rod.getZ() + 0.5);
        bolt.setVisualOnly(true);
        level.addFreshEntity(bolt);
    }

    /**
     * Scans from 2 blocks below to 6 above, inside a circle of the given radius in x and z. It
     * returns the first rod in loop order (lowest layer first, then by x and z), not the closest.
     * Example: radius 4 checks the 49 columns with dx²+dz² at most 16 on each of 9 layers.
     */
    private static BlockPos findNearbyLightningRod(ServerLevel level, BlockPos origin, int radius) {
        for (int dy = -2; dy <= 6; dy++) {
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    if (dx * dx + dz * dz > radius * radius) {
                        continue;
                    }
                    BlockPos pos = origin.offset(dx, dy, dz);
                    if (!level.isLoaded(pos)) {
                        continue;
                    }
                    if (level.getBlockState(pos).is(BlockTags.LIGHTNING_RODS)) {
                        return pos;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Applies when a non-player dies during Starfall Soft and the damage source's entity is a
     * server player. Bonus experience drops just above the body and the starfall advancement is
     * granted. If both bounds are 0, no orb drops and no advancement is granted.
     */
    private static void onLivingDeath(LivingEntity entity, DamageSource source) {
        if (!isActive(WhimId.STARFALL_SOFT)) {
            return;
        }
        if (entity instanceof Player) {
            return;
        }
        Entity attacker = source.getEntity();
        if (!(attacker instanceof ServerPlayer player)) {
            return;
        }
        ServerLevel level = player.level();
        if (level == null) {
            return;
        }
        RandomSource random = level.getRandom();
        int min = Math.max(0, WeatherWhimsConfig.starfallBonusXpMin);
        int max = Math.max(min, WeatherWhimsConfig.starfallBonusXpMax);
        // When min equals max this skips nextInt and uses min. Otherwise the range is inclusive,
        // e.g. 1..3 gives 1 + nextInt(3).
        int amount = min + (max > min ? random.nextInt(max - min + 1) : 0);
        if (amount <= 0) {
            return;
        }
        ExperienceOrb.award(level, entity.position().add(0, 0.25, 0), amount);
        WhimAdvancements.grantStarfallHunter(player);
    }

    private static void broadcastStart(MinecraftServer server, WhimId id) {
        WhimNetworking.toastAll(server, id, true);
    }

    private static void broadcastEnd(MinecraftServer server, WhimId id) {
        WhimNetworking.toastAll(server, id, false);
    }

    /**
     * Runs after any player breaks a block. Each whim check is separate, but since isActive
     * matches only the single active whim, at most one handler fires per break.
     */
    private static void onBlockBroken(
            Level level,
            Player player,
            BlockPos pos,
            BlockState state,
            BlockEntity blockEntity) {
        // Only the server side spawns drops and grants advancements, so client-side calls stop
        // here.
        if (level.isClientSide()) {
            return;
        }
        if (isActive(WhimId.POLLEN_DRIFT)) {
            handlePollenBreak(level, player, pos, state);
        }
        if (isActive(WhimId.AURORA_NIGHT)) {
            handleAuroraBreak(level, player, pos, state);
        }
        if (isActive(WhimId.BLOOM_BURST)) {
            handleBloomBreak(level, player, pos, state);
        }
        if (isActive(WhimId.EMBER_GALE)) {
            handleEmberBreak(level, player, pos, state);
        }
    }

    /**
     * Breaking flowers or leaves gives two independent chances, one for a random dye and one for
     * bone meal. The advancement is granted only if at least one of them dropped.
     */
    private static void handleBloomBreak(Level level, Player player, BlockPos pos, BlockState state) {
        if (!isBloomPlant(state)) {
            return;
        }
        RandomSource random = level.getRandom();
        boolean droppedBonus = false;
        if (random.nextDouble() < WeatherWhimsConfig.bloomDyeChance) {
            Block.popResource(level, pos, new ItemStack(randomBloomDye(random)));
            droppedBonus = true;
        }
        if (random.nextDouble() < WeatherWhimsConfig.bloomBoneMealChance) {
            Block.popResource(level, pos, new ItemStack(Items.BONE_MEAL));
            droppedBonus = true;
        }
        if (droppedBonus && player instanceof ServerPlayer serverPlayer) {
            WhimAdvancements.grantBloomPetal(serverPlayer);
        }
    }

    private static boolean isBloomPlant(BlockState state) {
        return state.is(BlockTags.FLOWERS) || state.is(BlockTags.LEAVES);
    }

    /**
     * Picks uniformly by index from the list Items.DYE.asList returns.
     */
    private static Item randomBloomDye(RandomSource random) {
        List<Item> dyes = Items.DYE.asList();
        return dyes.get(random.nextInt(dyes.size()));
    }

    private static void tickFrostWhisper(MinecraftServer server) {
        int speedTicks = Math.max(1, WeatherWhimsConfig.frostSpeedDurationTicks);
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            ServerLevel level = player.level();
            if (level == null) {
                continue;
            }
            BlockPos feet = player.blockPosition();
            BlockPos below = feet.below();
            boolean onIceOrSnow = isIceOrSnow(level.getBlockState(feet))
                    || isIceOrSnow(level.getBlockState(below));
            if (onIceOrSnow) {
                player.addEffect(new MobEffectInstance(MobEffects.SPEED, speedTicks, 0, true, true, true));
                WhimAdvancements.grantFrostSkate(player);
            }
            RandomSource random = level.getRandom();
            if (random.nextDouble() < WeatherWhimsConfig.frostSnowballChance) {
                // (nextDouble - 0.5) * 2.5 spans -1.25 to 1.25, so the snowball lands within about
                // a block and a quarter of the player on each axis.
                double ox = (random.nextDouble() - 0.5) * 2.5;
                double oz = (random.nextDouble() - 0.5) * 2.5;
                Block.popResource(
                        level,
                        BlockPos.containing(player.getX() + ox, player.getY() + 0.2, player.getZ() + oz),
                        new ItemStack(Items.SNOWBALL));
                level.sendParticles(
                        ParticleTypes.SNOWFLAKE,
                        player.getX() + ox,
                        player.getY() + 0.5,
                        player.getZ() + oz,
                        6,
                        0.2,
                        0.3,
                        0.2,
                        0.02);
            }
        }
    }

    private static boolean isIceOrSnow(BlockState state) {
        return state.is(BlockTags.ICE) || state.is(BlockTags.SNOW);
    }

    private static void boostNearCampfires(MinecraftServer server) {
        int radius = Math.max(1, WeatherWhimsConfig.emberCampfireSearchRadius);
        int fireResTicks = Math.max(1, WeatherWhimsConfig.emberFireResDurationTicks);
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            ServerLevel level = player.level();
            if (level == null) {
                continue;
            }
            BlockPos campfire = findNearbyLitCampfire(level, player.blockPosition(), radius);
            if (campfire == null) {
                continue;
            }
            player.addEffect(new MobEffectInstance(
                    MobEffects.FIRE_RESISTANCE,
                    fireResTicks,
                    0,
                    true,
                    true,
                    true));
            WhimAdvancements.grantEmberHearth(player);

            RandomSource random = level.getRandom();
            level.sendParticles(
                    ParticleTypes.CAMPFIRE_COSY_SMOKE,
                    campfire.getX() + 0.5,
                    campfire.getY() + 1.0,
                    campfire.getZ() + 0.5,
                    6,
                    0.2,
                    0.35,
                    0.2,
                    0.01);
            level.sendParticles(
                    ParticleTypes.FLAME,
                    campfire.getX() + 0.5,
                    campfire.getY() + 0.8,
                    campfire.getZ() + 0.5,
                    4,
                    0.15,
                    0.2,
                    0.15,
                    0.01);

            if (random.nextDouble() < WeatherWhimsConfig.emberXpOrbChance) {
                int minXp = Math.max(0, WeatherWhimsConfig.emberXpOrbMin);
                int maxXp = Math.max(minXp, WeatherWhimsConfig.emberXpOrbMax);
                int amount = minXp + random.nextInt(maxXp - minXp + 1);
                if (amount > 0) {
                    ExperienceOrb.award(level, player.position().add(0, 0.5, 0), amount);
                }
            }
        }
    }

    /**
     * Same circular scan as findNearbyLightningRod but from 2 below to 3 above, and only lit
     * campfires match; the first hit in loop order wins.
     */
    private static BlockPos findNearbyLitCampfire(ServerLevel level, BlockPos origin, int radius) {
        for (int dy = -2; dy <= 3; dy++) {
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    if (dx * dx + dz * dz > radius * radius) {
                        continue;
                    }
                    BlockPos pos = origin.offset(dx, dy, dz);
                    if (!level.isLoaded(pos)) {
                        continue;
                    }
                    if (CampfireBlock.isLitCampfire(level.getBlockState(pos))) {
                        return pos;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Breaking any log has emberCharcoalChance to drop one charcoal on top of the normal drops.
     * The advancement is granted only when the charcoal drops.
     */
    private static void handleEmberBreak(Level level, Player player, BlockPos pos, BlockState state) {
        if (!state.is(BlockTags.LOGS)) {
            return;
        }
        RandomSource random = level.getRandom();
        if (random.nextDouble() < WeatherWhimsConfig.emberCharcoalChance) {
            Block.popResource(level, pos, new ItemStack(Items.CHARCOAL));
            if (player instanceof ServerPlayer serverPlayer) {
                WhimAdvancements.grantEmberHearth(serverPlayer);
            }
        }
    }

    /**
     * Breaking grass or ferns rolls two independent chances: wheat seeds, and one rare seed. The
     * rare seed is beetroot, pumpkin or melon with equal odds, from values 0, 1 and 2, the last
     * falling to default.
     */
    private static void handlePollenBreak(Level level, Player player, BlockPos pos, BlockState state) {
        if (!isPollenPlant(state)) {
            return;
        }
        RandomSource random = level.getRandom();
        boolean droppedBonus = false;
        if (random.nextDouble() < WeatherWhimsConfig.pollenWheatSeedChance) {
            Block.popResource(level, pos, new ItemStack(Items.WHEAT_SEEDS));
            droppedBonus = true;
        }
        if (random.nextDouble() < WeatherWhimsConfig.pollenRareSeedChance) {
            Item rare = switch (random.nextInt(3)) {
                case 0 -> Items.BEETROOT_SEEDS;
                case 1 -> Items.PUMPKIN_SEEDS;
                default -> Items.MELON_SEEDS;
            };
            Block.popResource(level, pos, new ItemStack(rare));
            droppedBonus = true;
        }
        if (droppedBonus && player instanceof ServerPlayer serverPlayer) {
            WhimAdvancements.grantPollenBounty(serverPlayer);
        }
    }

    /**
     * Any listed ore grants the aurora advancement whatever the drop roll. After that,
     * auroraExtraOreDropChance may add one item matching the ore. Non-ore blocks get EMPTY from
     * auroraOreDrop and stop here.
     */
    private static void handleAuroraBreak(Level level, Player player, BlockPos pos, BlockState state) {
        if (isAuroraOre(state) && player instanceof ServerPlayer serverPlayer) {
            WhimAdvancements.grantAuroraMiner(serverPlayer);
        }

        ItemStack extra = auroraOreDrop(state);
        if (extra.isEmpty()) {
            return;
        }
        if (level.getRandom().nextDouble() < WeatherWhimsConfig.auroraExtraOreDropChance) {
            Block.popResource(level, pos, extra);
        }
    }

    /**
     * Matches exact blocks, not tags, so only these four plants count.
     */
    private static boolean isPollenPlant(BlockState state) {
        return state.is(Blocks.SHORT_GRASS)
                || state.is(Blocks.TALL_GRASS)
                || state.is(Blocks.FERN)
                || state.is(Blocks.LARGE_FERN);
    }

    /**
     * The same sixteen blocks for which auroraOreDrop returns a non-empty stack, so the
     * advancement and the extra drop cover one set; edits must keep the two lists matched.
     */
    public static boolean isAuroraOre(BlockState state) {
        return state.is(Blocks.COAL_ORE)
                || state.is(Blocks.DEEPSLATE_COAL_ORE)
                || state.is(Blocks.IRON_ORE)
                || state.is(Blocks.DEEPSLATE_IRON_ORE)
                || state.is(Blocks.COPPER_ORE)
                || state.is(Blocks.DEEPSLATE_COPPER_ORE)
                || state.is(Blocks.GOLD_ORE)
                || state.is(Blocks.DEEPSLATE_GOLD_ORE)
                || state.is(Blocks.REDSTONE_ORE)
                || state.is(Blocks.DEEPSLATE_REDSTONE_ORE)
                || state.is(Blocks.LAPIS_ORE)
                || state.is(Blocks.DEEPSLATE_LAPIS_ORE)
                || state.is(Blocks.DIAMOND_ORE)
                || state.is(Blocks.DEEPSLATE_DIAMOND_ORE)
                || state.is(Blocks.EMERALD_ORE)
                || state.is(Blocks.DEEPSLATE_EMERALD_ORE);
    }

    /**
     * One item per ore pair, with the deepslate variant dropping the same item. Anything else
     * gives ItemStack.EMPTY, which callers test with isEmpty.
     */
    static ItemStack auroraOreDrop(BlockState state) {
        if (state.is(Blocks.COAL_ORE) || state.is(Blocks.DEEPSLATE_COAL_ORE)) {
            return new ItemStack(Items.COAL);
        }
        if (state.is(Blocks.IRON_ORE) || state.is(Blocks.DEEPSLATE_IRON_ORE)) {
            return new ItemStack(Items.RAW_IRON);
        }
        if (state.is(Blocks.COPPER_ORE) || state.is(Blocks.DEEPSLATE_COPPER_ORE)) {
            return new ItemStack(Items.RAW_COPPER);
        }
        if (state.is(Blocks.GOLD_ORE) || state.is(Blocks.DEEPSLATE_GOLD_ORE)) {
            return new ItemStack(Items.RAW_GOLD);
        }
        if (state.is(Blocks.REDSTONE_ORE) || state.is(Blocks.DEEPSLATE_REDSTONE_ORE)) {
            return new ItemStack(Items.REDSTONE);
        }
        if (state.is(Blocks.LAPIS_ORE) || state.is(Blocks.DEEPSLATE_LAPIS_ORE)) {
            return new ItemStack(Items.LAPIS_LAZULI);
        }
        if (state.is(Blocks.DIAMOND_ORE) || state.is(Blocks.DEEPSLATE_DIAMOND_ORE)) {
            return new ItemStack(Items.DIAMOND);
        }
        if (state.is(Blocks.EMERALD_ORE) || state.is(Blocks.DEEPSLATE_EMERALD_ORE)) {
            return new ItemStack(Items.EMERALD);
        }
        return ItemStack.EMPTY;
    }

    /**
     * Builds a new modifier each call under the same fixed id. ADD_MULTIPLIED_TOTAL multiplies the
     * final break speed by 1 + bonus, so a bonus of 0.5 breaks blocks 1.5 times as fast.
     */
    private static AttributeModifier auroraMiningModifier() {
        return new AttributeModifier(
                AURORA_MINING_MODIFIER_ID,
                WeatherWhimsConfig.auroraMiningSpeedBonus,
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
    }

    private static void applyAuroraMiningBoostAll(MinecraftServer server) {
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            applyAuroraMiningBoost(player);
        }
    }

    /**
     * addOrUpdateTransientModifier keys on the id, so the join hook, start and the 40-tick refresh
     * can all call this without stacking. Transient modifiers are not saved with the player.
     */
    private static void applyAuroraMiningBoost(ServerPlayer player) {
        AttributeInstance attr = player.getAttribute(Attributes.BLOCK_BREAK_SPEED);
        if (attr != null) {
            attr.addOrUpdateTransientModifier(auroraMiningModifier());
        }
    }

    /**
     * Removes the modifier by id from each player online at this moment.
     */
    private static void clearAuroraMiningBoost(MinecraftServer server) {
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            AttributeInstance attr = player.getAttribute(Attributes.BLOCK_BREAK_SPEED);
            if (attr != null) {
                attr.removeModifier(AURORA_MINING_MODIFIER_ID);
            }
        }
    }
}
