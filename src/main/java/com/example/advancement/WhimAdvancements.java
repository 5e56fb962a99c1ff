/*
 * Connects Weather Whims advancement progress to server events and to calls from gameplay code.
 * register() first loads the triggers, then hooks player joins and block use. A join fires the
 * root trigger, credits the whim returned by WhimManager.getActive() and checks the all-whims
 * goal; onWhimStarted does the same credit and check for each online player. The grant methods are
 * thin entry points that each fire one trigger. The seed check compares block states captured
 * during the use event with states read later on a task queued to the server.
 */
package com.example.advancement;

import com.example.WhimId;
import com.example.WhimManager;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.state.BlockState;

public final class WhimAdvancements {
  /**
   * Ids of the nine witness advancements read back by maybeGrantAllWhims, one for each whim that
   * grantWitness credits.
   */
  private static final Identifier WITNESS_POLLEN_ID =
      Identifier.fromNamespaceAndPath("weatherwhims", "witness_pollen");
  private static final Identifier WITNESS_AURORA_ID =
      Identifier.fromNamespaceAndPath("weatherwhims", "witness_aurora");
  private static final Identifier WITNESS_HAZE_ID =
      Identifier.fromNamespaceAndPath("weatherwhims", "witness_haze");
  private static final Identifier WITNESS_MIST_ID =
      Identifier.fromNamespaceAndPath("weatherwhims", "witness_mist");
  private static final Identifier WITNESS_STATIC_ID =
      Identifier.fromNamespaceAndPath("weatherwhims", "witness_static");
  private static final Identifier WITNESS_STARFALL_ID =
      Identifier.fromNamespaceAndPath("weatherwhims", "witness_starfall");
  private static final Identifier WITNESS_BLOOM_ID =
      Identifier.fromNamespaceAndPath("weatherwhims", "witness_bloom");
  private static final Identifier WITNESS_FROST_ID =
      Identifier.fromNamespaceAndPath("weatherwhims", "witness_frost");
  private static final Identifier WITNESS_EMBER_ID =
      Identifier.fromNamespaceAndPath("weatherwhims", "witness_ember");

  private WhimAdvancements() {}

  /**
   * Must run once during setup, because each call adds another pair of listeners and every trigger
   * would then fire twice per event.
   */
  public static void register() {
    // Touching WhimCriteria loads the class, so its static fields register every trigger before
    // either listener below can fire one.
    WhimCriteria.register();
    ServerPlayConnectionEvents.JOIN.register(
        (handler, sender, server) -> {
          ServerPlayer player = handler.player;
          WhimCriteria.ROOT.trigger(player);
          // A player who joins while a whim is running is credited here, since onWhimStarted only
          // reaches players who are online when the whim begins.
          grantWitness(player, WhimManager.getActive());
          // Re-checked on join so that a player whose nine witness advancements are already done
          // still receives the all-whims trigger.
          maybeGrantAllWhims(player);
        });

    UseBlockCallback.EVENT.register(
        (player, level, hand, hitResult) -> {
          // The callback runs on both sides; only the server-player path goes on, and every branch
          // returns PASS so vanilla placement is never blocked or replaced.
          if (level.isClientSide() || !(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResult.PASS;
          }

          // Heat haze must be active at click time; the queued task does not check it again.
          if (!WhimManager.isActive(WhimId.HEAT_HAZE)) {
            return InteractionResult.PASS;
          }

          ItemStack stack = player.getItemInHand(hand);
          if (!isCropSeed(stack)) {
            return InteractionResult.PASS;
          }

          BlockPos clicked = hitResult.getBlockPos();
          Direction face = hitResult.getDirection();
          // The crop normally lands on the neighbour of the clicked face, e.g. clicking the top of
          // farmland at (10,64,5) gives placePos (10,65,5).
          BlockPos placePos = clicked.relative(face);
          // Both states are taken before vanilla handles the click, so the queued task can tell a
          // new crop from one that was already standing there.
          BlockState placeBefore = serverPlayer.level().getBlockState(placePos);
          BlockState clickedBefore = serverPlayer.level().getBlockState(clicked);

          MinecraftServer server = serverPlayer.level().getServer();
          // Without a server the later check cannot be queued, so the click earns nothing.
          if (server == null) {
            return InteractionResult.PASS;
          }
          // Check after the placement has been applied by the vanilla handler
          server.execute(
              () -> {
                // Skips a player who died between the click and the queued task.
                if (!serverPlayer.isAlive()) {
                  return;
                }
                ServerLevel serverLevel = serverPlayer.level();
                // Both the neighbour on the clicked face and the clicked block itself are checked,
                // so any placement that ends up at either position counts; a crop that was already
                // there before the click does not.
                if ((isPlantedCrop(serverLevel.getBlockState(placePos)) && !isPlantedCrop(placeBefore))
                    || (isPlantedCrop(serverLevel.getBlockState(clicked))
                        && !isPlantedCrop(clickedBefore))) {
                  WhimCriteria.SUNBAKED_SEED.trigger(serverPlayer);
                }
              });

          return InteractionResult.PASS;
        });
  }

  /**
   * Crediting a new whim can complete the set, so the all-whims check follows each grant.
   */
  public static void onWhimStarted(MinecraftServer server, WhimId id) {
    for (ServerPlayer player : server.getPlayerList().getPlayers()) {
      grantWitness(player, id);
      maybeGrantAllWhims(player);
    }
  }

  /**
   * Fires the criterion unconditionally; any check on whether the player earned it is left to the
   * caller.
   */
  public static void grantPollenBounty(ServerPlayer player) {
    WhimCriteria.POLLEN_BOUNTY.trigger(player);
  }

  public static void grantAuroraMiner(ServerPlayer player) {
    WhimCriteria.AURORA_MINER.trigger(player);
  }

  public static void grantMistMeetTrader(ServerPlayer player) {
    WhimCriteria.MIST_MEET_TRADER.trigger(player);
  }

  public static void grantStaticRodCharge(ServerPlayer player) {
    WhimCriteria.STATIC_ROD_CHARGE.trigger(player);
  }

  public static void grantStarfallHunter(ServerPlayer player) {
    WhimCriteria.STARFALL_HUNTER.trigger(player);
  }

  public static void grantBloomPetal(ServerPlayer player) {
    WhimCriteria.BLOOM_PETAL.trigger(player);
  }

  public static void grantFrostSkate(ServerPlayer player) {
    WhimCriteria.FROST_SKATE.trigger(player);
  }

  public static void grantEmberHearth(ServerPlayer player) {
    WhimCriteria.EMBER_HEARTH.trigger(player);
  }

  /**
   * Any WhimId value not listed in the switch fires nothing.
   */
  private static void grantWitness(ServerPlayer player, WhimId id) {
    switch (id) {
      case POLLEN_DRIFT -> WhimCriteria.WITNESS_POLLEN.trigger(player);
      case AURORA_NIGHT -> WhimCriteria.WITNESS_AURORA.trigger(player);
      case HEAT_HAZE -> WhimCriteria.WITNESS_HAZE.trigger(player);
      case MIST_MARKET -> WhimCriteria.WITNESS_MIST.trigger(player);
      case STATIC_SNAP -> WhimCriteria.WITNESS_STATIC.trigger(player);
      case STARFALL_SOFT -> WhimCriteria.WITNESS_STARFALL.trigger(player);
      case BLOOM_BURST -> WhimCriteria.WITNESS_BLOOM.trigger(player);
      case FROST_WHISPER -> WhimCriteria.WITNESS_FROST.trigger(player);
      case EMBER_GALE -> WhimCriteria.WITNESS_EMBER.trigger(player);
      default -> {}
    }
  }

  /**
   * Fires ALL_WHIMS only when all nine witness advancements are done for this player.
   */
  private static void maybeGrantAllWhims(ServerPlayer player) {
    MinecraftServer server = player.level().getServer();
    if (server == null) {
      return;
    }
    ServerAdvancementManager advancements = server.getAdvancements();
    AdvancementHolder pollenHolder = advancements.get(WITNESS_POLLEN_ID);
    AdvancementHolder auroraHolder = advancements.get(WITNESS_AURORA_ID);
    AdvancementHolder hazeHolder = advancements.get(WITNESS_HAZE_ID);
    AdvancementHolder mistHolder = advancements.get(WITNESS_MIST_ID);
    AdvancementHolder staticHolder = advancements.get(WITNESS_STATIC_ID);
    AdvancementHolder starfallHolder = advancements.get(WITNESS_STARFALL_ID);
    AdvancementHolder bloomHolder = advancements.get(WITNESS_BLOOM_ID);
    AdvancementHolder frostHolder = advancements.get(WITNESS_FROST_ID);
    AdvancementHolder emberHolder = advancements.get(WITNESS_EMBER_ID);
    // If any of the nine advancements is not loaded on this server, the goal is silently skipped
    // rather than failing.
    if (pollenHolder == null
        || auroraHolder == null
        || hazeHolder == null
        || mistHolder == null
        || staticHolder == null
        || starfallHolder == null
        || bloomHolder == null
        || frostHolder == null
        || emberHolder == null) {
      return;
    }
    PlayerAdvancements progress = player.getAdvancements();
    // getOrStartProgress starts an empty record for an advancement the player has not touched,
    // which is not done, so one unseen whim blocks the grant.
    if (progress.getOrStartProgress(pollenHolder).isDone()
        && progress.getOrStartProgress(auroraHolder).isDone()
        && progress.getOrStartProgress(hazeHolder).isDone()
        && progress.getOrStartProgress(mistHolder).isDone()
        && progress.getOrStartProgress(staticHolder).isDone()
        && progress.getOrStartProgress(starfallHolder).isDone()
        && progress.getOrStartProgress(bloomHolder).isDone()
        && progress.getOrStartProgress(frostHolder).isDone()
        && progress.getOrStartProgress(emberHolder).isDone()) {
      WhimCriteria.ALL_WHIMS.trigger(player);
    }
  }

  /**
   * Carrots and potatoes are included because they plant crops directly, as the seeds do; an empty
   * hand is rejected first.
   */
  private static boolean isCropSeed(ItemStack stack) {
    if (stack.isEmpty()) {
      return false;
    }
    Item item = stack.getItem();
    return item == Items.WHEAT_SEEDS
        || item == Items.BEETROOT_SEEDS
        || item == Items.PUMPKIN_SEEDS
        || item == Items.MELON_SEEDS
        || item == Items.TORCHFLOWER_SEEDS
        || item == Items.PITCHER_POD
        || item == Items.NETHER_WART
        || item == Items.CARROT
        || item == Items.POTATO;
  }

  /**
   * StemBlock covers the pumpkin and melon stems, and the explicit checks catch nether wart,
   * torchflower and pitcher crops by block.
   */
  private static boolean isPlantedCrop(BlockState state) {
    if (state.getBlock() instanceof CropBlock) {
      return true;
    }
    if (state.getBlock() instanceof StemBlock) {
      return true;
    }
    return state.is(Blocks.NETHER_WART)
        || state.is(Blocks.TORCHFLOWER_CROP)
        || state.is(Blocks.PITCHER_CROP);
  }
}
