// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent LIGHTNING_BOLT_IMPACT = new SoundEvent("entity.lightning_bolt.impact");

    private SoundEvents() {}
}
