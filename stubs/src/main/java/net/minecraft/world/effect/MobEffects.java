// Stand-in for Minecraft's MobEffects: the effects the mod gives.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect SPEED = new MobEffect("speed");
    public static final MobEffect GLOWING = new MobEffect("glowing");
    public static final MobEffect FIRE_RESISTANCE = new MobEffect("fire_resistance");

    private MobEffects() {}
}
