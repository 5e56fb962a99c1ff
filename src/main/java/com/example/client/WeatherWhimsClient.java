/*
 * Client entry point that feeds server whim messages into client-side effects. Sync payloads
 * overwrite the whim id and remaining ticks held by ClientWhimEffects, and toast payloads become
 * on-screen toasts. ClientWhimEffects then advances once per client tick, and the vignette HUD
 * element reads that shared state every frame.
 */
package com.example.client;

import com.example.WhimNetworking;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WeatherWhimsClient implements ClientModInitializer {

    public static final Logger LOGGER = LoggerFactory.getLogger("weatherwhims");

    private static final Identifier VIGNETTE_HUD_ID =
            Identifier.fromNamespaceAndPath("weatherwhims", "whim_vignette");

    @Override
    public void onInitializeClient() {
        LOGGER.info("Weather Whims client loaded");

        ClientPlayNetworking.registerGlobalReceiver(WhimNetworking.WhimSyncPayload.TYPE, (payload, context) -> {
            ClientWhimEffects.setState(payload.whimId(), payload.ticksRemaining());
        });

        ClientPlayNetworking.registerGlobalReceiver(WhimNetworking.WhimToastPayload.TYPE, (payload, context) -> {
            WhimToastClient.show(payload.whimId(), payload.starting());
        });

        // Registered on the end of each client tick, so any countdown or pulse held by
        // ClientWhimEffects moves forward once per tick after the game's own tick work.
        ClientTickEvents.END_CLIENT_TICK.register(ClientWhimEffects::tick);

        // Anchoring after the vanilla misc overlays places the tint above them in the HUD order.
        HudElementRegistry.attachElementAfter(
                VanillaHudElements.MISC_OVERLAYS,
                VIGNETTE_HUD_ID,
                new WhimVignetteHud()
        );
    }
}
