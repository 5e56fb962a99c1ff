// Stand-in for Minecraft's ClientLevel: the client's level; it builds its environment attributes through
// addEnvironmentAttributeLayers, where the host applies the mods' mixins.
package net.minecraft.client.multiplayer;

import net.minecraft.world.attribute.EnvironmentAttributeSystem;
import net.minecraft.world.level.Level;

import standin.Launcher;

public class ClientLevel extends Level {
    private final EnvironmentAttributeSystem environmentAttributes;

    public ClientLevel(long seed) {
        super(true, seed);
        EnvironmentAttributeSystem.Builder builder = EnvironmentAttributeSystem.builder();
        EnvironmentAttributeSystem.Builder built = addEnvironmentAttributeLayers(builder);
        this.environmentAttributes = Launcher.afterReturn(this, "addEnvironmentAttributeLayers", built, builder).build();
    }

    protected EnvironmentAttributeSystem.Builder addEnvironmentAttributeLayers(EnvironmentAttributeSystem.Builder builder) {
        return builder;
    }

    public EnvironmentAttributeSystem environmentAttributes() {
        return environmentAttributes;
    }
}
