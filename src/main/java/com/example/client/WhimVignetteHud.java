/*
 * HUD element that tints the screen with the active whim's color. When a whim is active and its
 * color is nonzero, it first fills the screen with a faint wash of that color. It then blits the
 * vanilla vignette texture over the wash. The vignette's strength comes from a fixed base plus a
 * pulse term, both scaled by factors read from ClientWhimEffects.
 */
package com.example.client;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;

/**
 * Tints the vignette overlay with the active whim color and a gentle pulse.
 * Attached after the vanilla misc overlays, drawing a translucent color wash under a tinted vignette.
 */
public final class WhimVignetteHud implements HudElement {
    private static final Identifier VIGNETTE_LOCATION = Identifier.withDefaultNamespace("textures/misc/vignette.png");
    private static final float VIGNETTE_BASE = 0.38f;
    private static final float VIGNETTE_PULSE_AMP = 0.14f;
    private static final int WASH_ALPHA_BASE = 18;
    private static final int WASH_ALPHA_PULSE = 10;

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        if (!ClientWhimEffects.isWhimActive()) {
            return;
        }

        int rgb = ClientWhimEffects.vignetteRgb();
        // A zero color skips both the wash and the vignette.
        if (rgb == 0) {
            return;
        }

        float pulse = ClientWhimEffects.whimPulse();
        float baseScale = ClientWhimEffects.vignetteBaseScale();
        float pulseScale = ClientWhimEffects.vignettePulseScale();
        // With both scales at 1 and a pulse of 1, intensity is 0.38 + 0.14 = 0.52, and with a
        // pulse of 0 it is 0.38.
        float intensity = VIGNETTE_BASE * baseScale
                + (VIGNETTE_PULSE_AMP * pulseScale * pulse);

        // Each channel is scaled by intensity, so a pure red 0xFF0000 at an intensity of 0.52
        // becomes r = 0.52, g = 0 and b = 0.
        float r = ((rgb >> 16) & 0xFF) / 255.0f * intensity;
        float g = ((rgb >> 8) & 0xFF) / 255.0f * intensity;
        float b = (rgb & 0xFF) / 255.0f * intensity;
        // Alpha is fixed at 1, so strength is carried entirely by how bright the channels are.
        int vignetteColor = ARGB.colorFromFloat(1.0f, r, g, b);

        int w = graphics.guiWidth();
        int h = graphics.guiHeight();

        // At a pulse of 1 and a baseScale of 1, the alpha is 18 + 10 = 28. At a baseScale of 3 it
        // would be 84, which is capped to 70.
        int washAlpha = Math.min(70,
                Math.round((WASH_ALPHA_BASE + WASH_ALPHA_PULSE * pulse) * baseScale));
        int wash = ARGB.color(washAlpha, ARGB.red(rgb), ARGB.green(rgb), ARGB.blue(rgb));
        // The wash is drawn first, so the vignette blit that follows lands on top of it.
        graphics.fill(0, 0, w, h, wash);

        graphics.blit(
                RenderPipelines.VIGNETTE,
                VIGNETTE_LOCATION,
                0,
                0,
                0.0f,
                0.0f,
                w,
                h,
                w,
                h,
                vignetteColor
        );
    }
}
