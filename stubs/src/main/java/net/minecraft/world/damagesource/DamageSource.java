// Stand-in for Minecraft's DamageSource: what dealt the damage, if anything did.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity attacker;

    public DamageSource(Entity attacker) {
        this.attacker = attacker;
    }

    public Entity getEntity() {
        return attacker;
    }
}
