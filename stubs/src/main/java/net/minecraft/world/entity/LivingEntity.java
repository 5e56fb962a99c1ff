// Stand-in for Minecraft's LivingEntity: a mob or player, with its effects and attributes.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<MobEffect, Long> effectEnds = new HashMap<>();
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    /** Keeps the effect until its duration has passed in the level's time. */
    public boolean addEffect(MobEffectInstance effect) {
        // Replaces any current instance, unlike Minecraft, which keeps a stronger or longer one.
        effects.put(effect.getEffect(), effect);
        effectEnds.put(effect.getEffect(), level.getGameTime() + effect.getDuration());
        return true;
    }

    /** Host side: the ticks left on an effect, 0 when it is absent or over. */
    public long getEffectTicksLeft(MobEffect effect) {
        return effects.containsKey(effect) ? Math.max(0, effectEnds.get(effect) - level.getGameTime()) : 0;
    }

    public Map<MobEffect, MobEffectInstance> getEffects() {
        return effects;
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }
}
