// Stand-in for Minecraft's WanderingTrader: keeps its despawn delay, wander target and home.
package net.minecraft.world.entity.npc.wanderingtrader;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class WanderingTrader extends LivingEntity {
    /**
     * Nothing here counts this down; in the game it drops each tick and the trader despawns at
     * zero.
     */
    private int despawnDelay;
    private BlockPos wanderTarget;
    private BlockPos home;
    private int homeRadius;

    public WanderingTrader(EntityType<WanderingTrader> type, Level level) {
        super(type, level);
    }

    public void setDespawnDelay(int despawnDelay) {
        this.despawnDelay = despawnDelay;
    }

    public int getDespawnDelay() {
        return despawnDelay;
    }

    public void setWanderTarget(BlockPos wanderTarget) {
        this.wanderTarget = wanderTarget;
    }

    public void setHomeTo(BlockPos home, int radius) {
        this.home = home;
        this.homeRadius = radius;
    }

    public BlockPos getHome() {
        return home;
    }

    public int getHomeRadius() {
        return homeRadius;
    }
}
