// Stand-in for Minecraft's entity types: the ones the mod spawns and the mobs the host lets a player kill.
package net.minecraft.world.entity;

import java.util.Map;

import net.minecraft.world.entity.npc.wanderingtrader.WanderingTrader;

public final class EntityTypes {
    public static final EntityType<WanderingTrader> WANDERING_TRADER =
            new EntityType<>("wandering_trader", WanderingTrader::new);
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = new EntityType<>("lightning_bolt", LightningBolt::new);
    public static final EntityType<LivingEntity> ZOMBIE = new EntityType<>("zombie", LivingEntity::new);
    public static final EntityType<LivingEntity> COW = new EntityType<>("cow", LivingEntity::new);

    private static final Map<String, EntityType<? extends LivingEntity>> MOBS =
            Map.of("zombie", ZOMBIE, "cow", COW, "wandering_trader", WANDERING_TRADER);

    private EntityTypes() {}

    /** Host side: the mob type of that name, or null. */
    public static EntityType<? extends LivingEntity> mobByName(String name) {
        return MOBS.get(name);
    }
}
