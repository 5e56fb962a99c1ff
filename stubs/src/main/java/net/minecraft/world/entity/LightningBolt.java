// Stand-in for Minecraft's LightningBolt: a bolt, possibly visual only.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/**
 * This stub never ticks, so the bolt starts no fire.
 */
public class LightningBolt extends Entity {
    private boolean visualOnly;

    public LightningBolt(EntityType<LightningBolt> type, Level level) {
        super(type, level);
    }

    public void setVisualOnly(boolean visualOnly) {
        this.visualOnly = visualOnly;
    }

    public boolean isVisualOnly() {
        return visualOnly;
    }
}
