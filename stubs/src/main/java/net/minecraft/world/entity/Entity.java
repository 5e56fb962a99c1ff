// Stand-in for Minecraft's Entity: a thing in a level, with a position and a 0.6 x 1.8 box.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    protected final Level level;
    private double x;
    private double y;
    private double z;
    private boolean removed;

    /**
     * This stub ignores the type, which Minecraft keeps for getType.
     */
    public Entity(EntityType<?> type, Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public void snapTo(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    /**
     * Every entity here gets the same fixed box, while Minecraft sizes it from the entity type's
     * dimensions.
     */
    public AABB getBoundingBox() {
        return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public boolean isAlive() {
        return !removed;
    }

    public void discard() {
        removed = true;
        level.removeEntity(this);
    }
}
