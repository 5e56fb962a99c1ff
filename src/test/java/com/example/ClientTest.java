/*
 * Tests the client side of the one booted host. The server's sync payload sets the client's active
 * whim and its tick countdown, and toasts print on start and stop. Client ticks spawn particles,
 * the HUD element registry draws a tinted wash and a vignette, and the environment attributes tint
 * sky and fog. Host.reset runs before each test.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.client.ClientWhimEffects;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.ARGB;
import net.minecraft.world.attribute.EnvironmentAttributes;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 16 to 20: sync and toast payloads, client ticks, the HUD and the sky/fog mixin. */
class ClientTest {
    /**
     * Host.HOST is static and booted once per JVM, so every test instance reads the same client
     * level.
     */
    private final ClientLevel level = Host.HOST.client().level;

    @BeforeEach
    void reset() {
        Host.reset();
        // Draining the particle counts here means later assertions see only particles spawned
        // inside the test.
        level.takeParticleCounts();
    }

    private List<GuiGraphicsExtractor.Draw> hudFrame() {
        // The frame is 854 by 480, and the bloom test checks that the vignette spans the full 854
        // width.
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(854, 480);
        HudElementRegistry.extractFrame(graphics, null);
        return graphics.getDraws();
    }

    private int sky() {
        // Samples the sky colour at the level's current game time, cast to int.
        return level.environmentAttributes().getValue(EnvironmentAttributes.SKY_COLOR, (int) level.getGameTime());
    }

    @Test
    void syncPayloadReachesTheClientWhichCountsDownAndZeroTicksClearIt() {
        Host.run("/weatherwhims start mist");
        assertEquals(WhimId.MIST_MARKET, ClientWhimEffects.getActive());
        // Sends a frost payload with 2 ticks left straight to Dev, overriding the mist that the
        // start command synced.
        ServerPlayNetworking.send(Host.player("Dev"), new WhimNetworking.WhimSyncPayload("frost_whisper", 2));
        Host.run("tick 1");
        assertEquals(WhimId.FROST_WHISPER, ClientWhimEffects.getActive());
        // The first tick takes the countdown from 2 to 1 and frost stays; this second tick reaches
        // 0, which returns the client to NONE.
        Host.run("tick 1");
        assertEquals(WhimId.NONE, ClientWhimEffects.getActive());
        // A payload with zero ticks is expected to leave the client idle, even though the id it
        // carries is valid.
        ServerPlayNetworking.send(Host.player("Dev"), new WhimNetworking.WhimSyncPayload("mist", 0));
        assertEquals(WhimId.NONE, ClientWhimEffects.getActive());
    }

    @Test
    void startAndEndToastsArePrinted() {
        String out = Host.run("/weatherwhims start static", "/weatherwhims stop");
        assertTrue(out.contains("[toast] Static Snap begins — A storm crackles; lightning rods charge you up."), out);
        assertTrue(out.contains("[toast] Static Snap has passed\n"), out);
    }

    @Test
    void clientTicksSpawnTheWhimsParticlesOnlyWhileItRuns() {
        Host.run("tick 5");
        assertTrue(level.takeParticleCounts().isEmpty());
        Host.run("/weatherwhims start ember", "tick 5");
        var counts = level.takeParticleCounts();
        // Expects the per-tick count times five ticks, summed over all particle kinds; for
        // example, a config of 3 per tick gives 15.
        assertEquals(5 * WeatherWhimsConfig.emberParticleCountPerTick, counts.values().stream().mapToInt(i -> i).sum());
        assertTrue(counts.containsKey("ash") && counts.containsKey("dust"), counts.toString());
    }

    @Test
    void hudDrawsAWashAndVignetteInTheWhimsColourAndNothingWhenIdle() {
        assertTrue(hudFrame().isEmpty());
        Host.run("/weatherwhims start bloom");
        List<GuiGraphicsExtractor.Draw> draws = hudFrame();
        // Expects exactly two draws: the colour fill first, then the vignette texture.
        assertEquals(2, draws.size());
        assertEquals("fill", draws.get(0).kind());
        // Only the RGB bits are compared, so the wash may use any alpha.
        assertEquals(ARGB.color(255, 150, 190) & 0xFFFFFF, draws.get(0).color() & 0xFFFFFF);
        assertEquals(854, draws.get(1).width());
        assertEquals("minecraft:textures/misc/vignette.png", draws.get(1).texture().toString());
    }

    @Test
    void mixinTintsSkyAndFogWhileAWhimRunsOnly() {
        assertEquals(EnvironmentAttributes.SKY_COLOR.defaultValue(), sky());
        Host.run("/weatherwhims start haze");
        // Expects the default sky colour blended 38 percent of the way toward the colour 255, 170,
        // 90 in sRGB. Fog is only required to differ from its default, with no exact value.
        assertEquals(ARGB.srgbLerp(0.38f, EnvironmentAttributes.SKY_COLOR.defaultValue(), ARGB.color(255, 170, 90)), sky());
        assertNotEquals(EnvironmentAttributes.FOG_COLOR.defaultValue(),
                level.environmentAttributes().getValue(EnvironmentAttributes.FOG_COLOR, 0));
    }
}
