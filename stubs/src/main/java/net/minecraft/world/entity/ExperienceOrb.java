// Stand-in for Minecraft's ExperienceOrb: an orb worth some experience.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
    public static final EntityType<ExperienceOrb> TYPE = new EntityType<>("experience_orb", ExperienceOrb::new);

    private int value;

    public ExperienceOrb(EntityType<ExperienceOrb> type, Level level) {
        super(type, level);
    }

    /** Puts one orb worth the whole amount at the position. */
    public static void award(ServerLevel level, Vec3 pos, int amount) {
        // Minecraft instead splits the amount over several orbs.
        ExperienceOrb orb = TYPE.create(level, EntitySpawnReason.EVENT);
        orb.value = amount;
        orb.snapTo(pos.x(), pos.y(), pos.z());
        level.addFreshEntity(orb);
    }

    public int getValue() {
        return value;
    }
}
