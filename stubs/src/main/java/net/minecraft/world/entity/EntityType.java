// Stand-in for Minecraft's EntityType: makes entities of one kind, and spawns them into a level.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    private final String name;
    private final BiFunction<EntityType<T>, Level, T> factory;

    public EntityType(String name, BiFunction<EntityType<T>, Level, T> factory) {
        this.name = name;
        this.factory = factory;
    }

    public String getName() {
        return name;
    }

    public T create(Level level, EntitySpawnReason reason) {
        return factory.apply(this, level);
    }

    /** Creates the entity standing at the bottom centre of the block and adds it to the level. */
    public T spawn(ServerLevel level, BlockPos pos, EntitySpawnReason reason) {
        T entity = create(level, reason);
        entity.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        level.addFreshEntity(entity);
        return entity;
    }
}
