// Stand-in for Fabric API's VanillaHudElements: the ids of the game's own HUD layers, in draw order.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.List;

import net.minecraft.resources.Identifier;

public final class VanillaHudElements {
    public static final Identifier MISC_OVERLAYS = Identifier.withDefaultNamespace("misc_overlays");

    static final List<Identifier> ORDER = List.of(MISC_OVERLAYS);

    private VanillaHudElements() {}
}
