// Stand-in for Minecraft's SimpleParticleType: a particle type with no settings.
package net.minecraft.core.particles;

public record SimpleParticleType(String typeName) implements ParticleOptions {
}
