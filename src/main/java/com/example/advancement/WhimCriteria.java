/*
 * Creates and registers each advancement trigger that Weather Whims fires, every one a
 * PlayerTrigger under the weatherwhims namespace. Registration happens in the static field
 * initializers, so it runs when the class is first loaded. register() only logs; its real purpose
 * is to force that load at a known point during setup. WhimAdvancements fires these fields, and
 * advancement definitions name them by their registered ids.
 */
package com.example.advancement;

import com.example.WeatherWhims;

import net.minecraft.advancements.triggers.CriterionTrigger;
import net.minecraft.advancements.triggers.PlayerTrigger;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class WhimCriteria {
  /**
   * Each path becomes the id weatherwhims:path, the name advancement definitions must use to refer
   * to the trigger.
   */
  public static final PlayerTrigger ROOT = register("root", new PlayerTrigger());
  public static final PlayerTrigger SUNBAKED_SEED = register("sunbaked_seed", new PlayerTrigger());
  public static final PlayerTrigger POLLEN_BOUNTY = register("pollen_bounty", new PlayerTrigger());
  public static final PlayerTrigger AURORA_MINER = register("aurora_miner", new PlayerTrigger());
  public static final PlayerTrigger WITNESS_POLLEN =
      register("witness_pollen", new PlayerTrigger());
  public static final PlayerTrigger WITNESS_AURORA =
      register("witness_aurora", new PlayerTrigger());
  public static final PlayerTrigger WITNESS_HAZE = register("witness_haze", new PlayerTrigger());
  public static final PlayerTrigger WITNESS_MIST = register("witness_mist", new PlayerTrigger());
  public static final PlayerTrigger WITNESS_STATIC =
      register("witness_static", new PlayerTrigger());
  public static final PlayerTrigger WITNESS_STARFALL =
      register("witness_starfall", new PlayerTrigger());
  public static final PlayerTrigger WITNESS_BLOOM = register("witness_bloom", new PlayerTrigger());
  public static final PlayerTrigger WITNESS_FROST = register("witness_frost", new PlayerTrigger());
  public static final PlayerTrigger WITNESS_EMBER = register("witness_ember", new PlayerTrigger());
  public static final PlayerTrigger MIST_MEET_TRADER =
      register("mist_meet_trader", new PlayerTrigger());
  public static final PlayerTrigger STATIC_ROD_CHARGE =
      register("static_rod_charge", new PlayerTrigger());
  public static final PlayerTrigger STARFALL_HUNTER =
      register("starfall_hunter", new PlayerTrigger());
  public static final PlayerTrigger BLOOM_PETAL = register("bloom_petal", new PlayerTrigger());
  public static final PlayerTrigger FROST_SKATE = register("frost_skate", new PlayerTrigger());
  public static final PlayerTrigger EMBER_HEARTH = register("ember_hearth", new PlayerTrigger());
  public static final PlayerTrigger ALL_WHIMS = register("all_whims", new PlayerTrigger());

  private WhimCriteria() {}

  /**
   * Calling this runs the static initializers above on first use; later calls only log again.
   */
  public static void register() {
    WeatherWhims.LOGGER.debug("Registered Weather Whims advancement criteria");
  }

  /**
   * Hands back the trigger it was given, so each field is built and registered in one expression;
   * the generic bound keeps the field's concrete type.
   */
  private static <T extends CriterionTrigger<?>> T register(String path, T trigger) {
    return Registry.register(
        BuiltInRegistries.TRIGGER_TYPES,
        Identifier.fromNamespaceAndPath("weatherwhims", path),
        trigger);
  }
}
