/*
 * Drives each whim's server-side behaviour through console lines and direct config edits, then
 * checks the world state. It covers the random start's chance bands and time gates, natural expiry
 * and attribute boosts. It also covers weather save and restore, block drops, crop ageing, trader
 * spawning, kill rewards, player effects and advancement grants. Host.reset restores config and
 * world state before every test, so a config change made in one test does not carry into the next.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.wanderingtrader.WanderingTrader;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.saveddata.WeatherData;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 5 to 14: the random start, the natural end and each whim's server effects. */
class ServerWhimTest {
    private final ServerLevel level = Host.server().overworld();
    private final ServerPlayer dev = Host.player("Dev");

    @BeforeEach
    void reset() {
        Host.reset();
    }

    private double breakSpeed(ServerPlayer player) {
        // Reads the attribute's current value, modifiers included. The aurora test expects 1.0
        // when no whim applies.
        return player.getAttribute(Attributes.BLOCK_BREAK_SPEED).getValue();
    }

    @Test
    void randomStartLandsInOneBandAndATimeGateDoesNotFallThrough() {
        // Checks on every tick. Only aurora and ember have a nonzero chance, and both are set to
        // 1.
        WeatherWhimsConfig.checkIntervalTicks = 1;
        WeatherWhimsConfig.pollenStartChance = 0;
        WeatherWhimsConfig.auroraStartChance = 1;
        WeatherWhimsConfig.hazeStartChance = 0;
        WeatherWhimsConfig.mistStartChance = 0;
        WeatherWhimsConfig.staticStartChance = 0;
        WeatherWhimsConfig.starfallStartChance = 0;
        WeatherWhimsConfig.bloomStartChance = 0;
        WeatherWhimsConfig.frostStartChance = 0;
        WeatherWhimsConfig.emberStartChance = 1;
        WhimManager.reset();
        Host.run("tick 5");
        // With aurora's chance of 1 ahead of ember's in the order, the test expects aurora's band
        // to take every roll. Five daytime checks must therefore start nothing, rather than fall
        // through to ember.
        assertEquals(WhimId.NONE, WhimManager.getActive());
        Host.run("time night", "tick 1");
        // At night the same band now passes aurora's time gate on the next check.
        assertEquals(WhimId.AURORA_NIGHT, WhimManager.getActive());

        WhimManager.stop(Host.server(), false);
        WeatherWhimsConfig.auroraStartChance = 0;
        WeatherWhimsConfig.hazeStartChance = 1;
        WhimManager.reset();
        Host.run("tick 5");
        // It is still night from the first half. Haze's band now takes every roll, but haze is
        // expected to stay gated until day.
        assertEquals(WhimId.NONE, WhimManager.getActive());
        Host.run("time day", "tick 1");
        assertEquals(WhimId.HEAT_HAZE, WhimManager.getActive());
    }

    @Test
    void auroraBoostsMiningOnStartAndJoinAndEndsByItselfUndoingIt() {
        // A 3-tick duration lets the natural end arrive within the tick 3 below. An extra-drop
        // chance of 1 makes the extra ore drop certain.
        WeatherWhimsConfig.auroraDurationTicks = 3;
        WeatherWhimsConfig.auroraExtraOreDropChance = 1;
        // as Dev switches the console back after Nia joins, so the blocks below are broken by Dev.
        Host.run("/weatherwhims start aurora", "join Nia", "as Dev");
        // The same 1.25 is expected for the player present at the start and for the one who joined
        // later, so the boost is applied on join as well.
        assertEquals(1.25, breakSpeed(dev), 1e-9);
        assertEquals(1.25, breakSpeed(Host.player("Nia")), 1e-9);
        Host.run("setblock 2 64 0 deepslate_iron_ore", "break 2 64 0", "setblock 2 64 0 stone", "break 2 64 0");
        // Exactly one raw iron is expected from the single ore broken, even with the extra-drop
        // chance at 1.
        assertEquals(1, Host.items("raw_iron"));
        assertEquals(0, Host.items("stone"));
        assertTrue(Host.hasAdvancement(dev, "aurora_miner"));

        String out = Host.run("tick 3");
        assertTrue(out.contains("[toast] Aurora Night has passed"), out);
        assertEquals(WhimId.NONE, WhimManager.getActive());
        // Back to 1.0 after the whim expires on its own, so the boost is removed at the natural
        // end, not only on stop.
        assertEquals(1.0, breakSpeed(dev), 1e-9);
    }

    @Test
    void staticSnapStormGivesBackThePreviousWeatherAtTheEndAfterAReplacementAndOnServerStop() {
        WeatherData weather = Host.server().getWeatherData();
        // Clear weather for 500 ticks, with no rain or thunder, is the state the whim must hand
        // back.
        Host.server().setWeatherParameters(500, 0, false, false);
        WeatherWhimsConfig.staticDurationTicks = 2;
        Host.run("/weatherwhims start static");
        assertTrue(weather.isThundering() && weather.isRaining());
        // The rain time equals the 2-tick whim duration, so the storm lasts exactly as long as the
        // whim.
        assertEquals(2, weather.getRainTime());
        Host.run("tick 2");
        assertFalse(weather.isRaining());
        // Clear time is 500 again after the end, which is the value saved at the start, even
        // though 2 ticks have passed.
        assertEquals(500, weather.getClearWeatherTime());

        // Starting static over a running static must not save the whim's own storm as the weather
        // to restore. Stop still hands back clear 500.
        Host.run("/weatherwhims start static", "/weatherwhims start static", "/weatherwhims stop");
        assertFalse(weather.isThundering());
        assertEquals(500, weather.getClearWeatherTime());

        Host.run("/weatherwhims start static");
        // Stopping the host while the whim runs is expected to save the restored clear weather,
        // not the storm. printed captures the launcher's save message.
        assertTrue(Host.printed(Host.HOST::stop).contains("Saved the world, weather: clear 500, rain 0, thunder 0, "
                + "raining false, thundering false"));
    }

    @Test
    void lightningRodChargesNearbyPlayers() {
        WeatherWhimsConfig.staticXpOrbChance = 1;
        WeatherWhimsConfig.staticFakeBoltChance = 1;
        // Both chances at 1 make an orb and a visual bolt certain over the 25 ticks beside the
        // rod. The rod is removed afterwards because reset clears entities but not blocks.
        Host.run("/weatherwhims start static", "setblock 3 64 3 lightning_rod", "tick 25", "setblock 3 64 3 air");
        assertTrue(dev.getEffectTicksLeft(MobEffects.SPEED) > 0);
        assertTrue(dev.getEffectTicksLeft(MobEffects.GLOWING) > 0);
        // Every orb must be worth 3 to 7 experience. allMatch passes on an empty list, which is
        // why the next line checks that orbs exist.
        assertTrue(Host.orbs().stream().allMatch(orb -> orb.getValue() >= 3 && orb.getValue() <= 7));
        assertFalse(Host.orbs().isEmpty());
        // Expects a visual-only bolt at the rod's own block.
        assertTrue(level.getEntities().stream().anyMatch(entity -> entity instanceof LightningBolt bolt
                && bolt.isVisualOnly() && bolt.blockPosition().equals(new BlockPos(3, 64, 3))));
        assertTrue(level.takeSoundCounts().get("entity.lightning_bolt.impact") > 0);
        assertTrue(Host.hasAdvancement(dev, "static_rod_charge"));
    }

    @Test
    void pollenDriftGrassGivesSeedsOtherBlocksNothing() {
        WeatherWhimsConfig.pollenWheatSeedChance = 1;
        WeatherWhimsConfig.pollenRareSeedChance = 1;
        // Both seed chances at 1 make the grass drops certain. The poppy, broken afterwards in the
        // same spot, must add no seeds.
        Host.run("/weatherwhims start pollen", "setblock 1 64 2 tall_grass", "break 1 64 2",
                "setblock 1 64 2 poppy", "break 1 64 2");
        assertEquals(1, Host.items("wheat_seeds"));
        // Exactly one rare seed is expected across the three kinds, whichever one is picked.
        assertEquals(1, Host.items("beetroot_seeds") + Host.items("pumpkin_seeds") + Host.items("melon_seeds"));
        assertTrue(Host.hasAdvancement(dev, "pollen_bounty"));
    }

    @Test
    void heatHazeAgesCropsUpToTheirMaximumAndPlantingGrantsSunbakedSeed() {
        // Planting wheat during pollen drift must not grant sunbaked_seed.
        Host.run("/weatherwhims start pollen", "setblock -3 63 -3 farmland", "use wheat_seeds -3 63 -3 up", "tick 1");
        assertFalse(Host.hasAdvancement(dev, "sunbaked_seed"));

        WeatherWhimsConfig.hazeCropSearchRadius = 1;
        WeatherWhimsConfig.hazeCropSamplesPerPlayer = 400;
        // Dev stands at block 0,64,0, so radius 1 covers both crops. 400 samples per player over
        // 20 ticks are expected to age the wheat all the way.
        Host.run("/weatherwhims start haze", "setblock 1 64 1 wheat:0", "setblock -1 64 1 pumpkin_stem:0", "tick 20");
        CropBlock wheat = (CropBlock) level.getBlockState(new BlockPos(1, 64, 1)).getBlock();
        // The wheat reaches age 7 and is expected to stop there, at its maximum.
        assertEquals(7, wheat.getAge(level.getBlockState(new BlockPos(1, 64, 1))));
        // The pumpkin stem is left at age 0 by the haze.
        assertEquals(0, level.getBlockState(new BlockPos(-1, 64, 1)).age());
        assertTrue(level.takeParticleCounts().containsKey("small_flame"));

        // Using seeds on 1,63,1 targets the spot that already holds the grown wheat, and the
        // advancement stays ungranted.
        Host.run("use wheat_seeds 1 63 1 up", "tick 1");
        assertFalse(Host.hasAdvancement(dev, "sunbaked_seed"));
        // Clearing the wheat planted during pollen drift lets seeds go on that farmland again, now
        // during haze, and that grants the advancement.
        Host.run("setblock -3 64 -3 air", "use wheat_seeds -3 63 -3 up", "tick 1");
        assertTrue(Host.hasAdvancement(dev, "sunbaked_seed"));
        // Removes this test's blocks, since reset leaves blocks alone.
        Host.run("setblock 1 64 1 air", "setblock -1 64 1 air", "setblock -3 64 -3 air");
    }

    @Test
    void mistMarketBringsOneTraderToStayForTheWhim() {
        // Radius 5 keeps the trader inside the 48-block box searched below.
        WeatherWhimsConfig.mistTraderSpawnRadius = 5;
        // Starting mist twice must still leave only one trader.
        Host.run("/weatherwhims start mist", "/weatherwhims start mist");
        var traders = level.getEntitiesOfClass(WanderingTrader.class, new AABB(dev.blockPosition()).inflate(48));
        assertEquals(1, traders.size());
        WanderingTrader trader = traders.get(0);
        // The despawn delay is the mist duration plus 200, so the trader outlasts the whim by 200
        // ticks.
        assertEquals(WeatherWhimsConfig.mistDurationTicks + 200, trader.getDespawnDelay());
        assertEquals(dev.blockPosition(), trader.getHome());
        assertTrue(level.getBlockState(trader.blockPosition().below()).isSolidRender());
        // 40 ticks in the trader's company grant mist_meet_trader.
        Host.run("tick 40");
        assertTrue(Host.hasAdvancement(dev, "mist_meet_trader"));
    }

    @Test
    void starfallRewardsOnlyAPlayersKillOfAMob() {
        Host.run("/weatherwhims start starfall");
        LivingEntity zombie = EntityTypes.ZOMBIE.create(level, EntitySpawnReason.COMMAND);
        // The player dying to a zombie, and a zombie dying to a zombie, both pass through
        // AFTER_DEATH but must drop no orb.
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(dev, new DamageSource(zombie));
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(zombie, new DamageSource(zombie));
        assertTrue(Host.orbs().isEmpty());
        // Only this console kill, run as Dev, is expected to drop one orb worth 2 to 5.
        Host.run("kill zombie");
        assertEquals(1, Host.orbs().size());
        int value = Host.orbs().get(0).getValue();
        assertTrue(value >= 2 && value <= 5, "xp " + value);
        assertTrue(Host.hasAdvancement(dev, "starfall_hunter"));
    }

    @Test
    void bloomBurstFlowersAndLeavesDropADyeAndBoneMeal() {
        WeatherWhimsConfig.bloomDyeChance = 1;
        WeatherWhimsConfig.bloomBoneMealChance = 1;
        Host.run("/weatherwhims start bloom", "setblock 2 64 2 cherry_leaves", "break 2 64 2",
                "setblock 2 64 2 oak_log", "break 2 64 2");
        assertEquals(1, Host.items("bone_meal"));
        // Adds up item counts over every dye kind. Exactly one dye of any colour and one bone meal
        // come from the leaves; the oak log adds neither.
        assertEquals(1, Items.DYE.asList().stream().mapToInt(dye -> Host.items(dye.getName())).sum());
        assertTrue(Host.hasAdvancement(dev, "bloom_petal"));
    }

    @Test
    void frostWhisperSpeedsPlayersOnIceAndPopsSnowballs() {
        WeatherWhimsConfig.frostSnowballChance = 1;
        Host.run("/weatherwhims start frost", "tick 25");
        // Over grass, Dev gets no Speed in 25 ticks, yet snowballs still pop with their chance at
        // 1.
        assertEquals(0, dev.getEffectTicksLeft(MobEffects.SPEED));
        assertTrue(Host.items("snowball") > 0);
        // Packed ice goes under Dev's feet at 0,63,0 and is swapped back to grass afterwards.
        Host.run("setblock 0 63 0 packed_ice", "tick 25", "setblock 0 63 0 grass_block");
        assertTrue(dev.getEffectTicksLeft(MobEffects.SPEED) > 0);
        assertTrue(Host.hasAdvancement(dev, "frost_skate"));
    }

    @Test
    void emberGaleWarmsPlayersByALitCampfireAndLogsDropCharcoal() {
        WeatherWhimsConfig.emberXpOrbChance = 1;
        WeatherWhimsConfig.emberCharcoalChance = 1;
        // An unlit campfire 3 blocks from Dev gives no fire resistance over 30 ticks.
        Host.run("/weatherwhims start ember", "setblock 3 64 0 campfire:unlit", "tick 30");
        assertEquals(0, dev.getEffectTicksLeft(MobEffects.FIRE_RESISTANCE));
        // Lighting the campfire grants fire resistance and drops orbs. It is removed afterwards
        // because blocks outlive reset.
        Host.run("setblock 3 64 0 campfire:lit", "tick 30", "setblock 3 64 0 air");
        assertTrue(dev.getEffectTicksLeft(MobEffects.FIRE_RESISTANCE) > 0);
        assertFalse(Host.orbs().isEmpty());
        Host.run("setblock 2 64 2 birch_log", "break 2 64 2");
        // With the charcoal chance at 1, the birch log gives exactly one charcoal.
        assertEquals(1, Host.items("charcoal"));
        assertTrue(Host.hasAdvancement(dev, "ember_hearth"));
    }
}
