// Stand-in for Minecraft's ParticleTypes: the particle types the mod spawns.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType SMALL_FLAME = new SimpleParticleType("small_flame");
    public static final SimpleParticleType CLOUD = new SimpleParticleType("cloud");
    public static final SimpleParticleType ELECTRIC_SPARK = new SimpleParticleType("electric_spark");
    public static final SimpleParticleType SNOWFLAKE = new SimpleParticleType("snowflake");
    public static final SimpleParticleType CAMPFIRE_COSY_SMOKE = new SimpleParticleType("campfire_cosy_smoke");
    public static final SimpleParticleType FLAME = new SimpleParticleType("flame");
    public static final SimpleParticleType CRIT = new SimpleParticleType("crit");
    public static final SimpleParticleType END_ROD = new SimpleParticleType("end_rod");
    public static final SimpleParticleType ENCHANT = new SimpleParticleType("enchant");
    public static final SimpleParticleType CHERRY_LEAVES = new SimpleParticleType("cherry_leaves");
    public static final SimpleParticleType ASH = new SimpleParticleType("ash");
    public static final SimpleParticleType WHITE_ASH = new SimpleParticleType("white_ash");

    private ParticleTypes() {}
}
