// Stand-in for Minecraft's ParticleOptions: a particle and its settings, counted by type name.
package net.minecraft.core.particles;

public interface ParticleOptions {
    String typeName();
}
