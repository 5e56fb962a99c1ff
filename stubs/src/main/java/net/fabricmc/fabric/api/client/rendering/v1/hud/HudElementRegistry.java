// Stand-in for Fabric API's HudElementRegistry: keeps HUD layers in order; the game's own layers draw nothing
// here, so a frame runs the attached elements in their place.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    private record Layer(Identifier id, HudElement element) {}

    private static final List<Layer> LAYERS = new ArrayList<>();

    static {
        for (Identifier id : VanillaHudElements.ORDER) {
            LAYERS.add(new Layer(id, null));
        }
    }

    private HudElementRegistry() {}

    public static void attachElementAfter(Identifier beforeThis, Identifier id, HudElement element) {
        for (int i = 0; i < LAYERS.size(); i++) {
            if (LAYERS.get(i).id().equals(beforeThis)) {
                LAYERS.add(i + 1, new Layer(id, element));
                return;
            }
        }
        throw new IllegalArgumentException("No HUD element " + beforeThis);
    }

    /** Host side: one frame of the HUD. */
    public static void extractFrame(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        for (Layer layer : LAYERS) {
            if (layer.element() != null) {
                layer.element().extractRenderState(graphics, deltaTracker);
            }
        }
    }
}
