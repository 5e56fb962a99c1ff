// Stand-in for Minecraft's Level: the side it runs on, a seeded random, its clock, its entities and the
// particles added to it (counted by type).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    private final boolean clientSide;
    private final RandomSource random;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<String, Integer> particleCounts = new TreeMap<>();
    private long gameTime;
    private long dayTime = 1000;

    protected Level(boolean clientSide, long seed) {
        this.clientSide = clientSide;
        this.random = RandomSource.create(seed);
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public RandomSource getRandom() {
        return random;
    }

    public long getGameTime() {
        return gameTime;
    }

    public void tickTime() {
        gameTime++;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    /** Night runs from 13000 to 23000 in each 24000-tick day. */
    public boolean isDarkOutside() {
        // Dark here follows the clock alone; the game's sky darkening also counts rain and
        // thunder.
        long time = dayTime % 24000;
        return time >= 13000 && time < 23000;
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.getBoundingBox().intersects(box)) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double vx, double vy, double vz) {
        // Only counts the particle by type, dropping position and velocity; in the game a client
        // level shows it there.
        countParticles(particle, 1);
    }

    protected void countParticles(ParticleOptions particle, int count) {
        particleCounts.merge(particle.typeName(), count, Integer::sum);
    }

    /** Host side: the particle counts by type since the last call. */
    public Map<String, Integer> takeParticleCounts() {
        Map<String, Integer> counts = new TreeMap<>(particleCounts);
        particleCounts.clear();
        return counts;
    }
}
