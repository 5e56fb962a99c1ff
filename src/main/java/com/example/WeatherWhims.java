/*
 * Runs the mod's startup on load: it logs a message, then runs the config, advancement,
 * networking, whim-manager and command setup calls in that fixed order, each a static call made
 * once here.
 */
package com.example;

import com.example.advancement.WhimAdvancements;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mod entry point.
 *
 * <p>{@link WhimNetworking} syncs the active whim to clients.
 */
public class WeatherWhims implements ModInitializer {
    public static final String MOD_ID = "weatherwhims";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    @Override
    public void onInitialize() {
        LOGGER.info("Weather Whims loaded");
        WeatherWhimsConfig.load();
        WhimAdvancements.register();
        WhimNetworking.register();
        WhimManager.register();
        WeatherWhimsCommands.register();
    }
}
