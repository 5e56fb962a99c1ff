// Stand-in for Minecraft's DustParticleOptions: coloured dust of some scale.
package net.minecraft.core.particles;

public record DustParticleOptions(int color, float scale) implements ParticleOptions {
    @Override
    public String typeName() {
        return "dust";
    }
}
