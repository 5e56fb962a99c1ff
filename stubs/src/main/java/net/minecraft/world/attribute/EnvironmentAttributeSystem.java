// Stand-in for Minecraft's EnvironmentAttributeSystem: each attribute's base value run through its layers,
// in the order they were added, at a tick.
package net.minecraft.world.attribute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnvironmentAttributeSystem {
    private final Map<EnvironmentAttribute<?>, List<TimeBasedLayer<?>>> layers;

    private EnvironmentAttributeSystem(Map<EnvironmentAttribute<?>, List<TimeBasedLayer<?>>> layers) {
        this.layers = layers;
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(EnvironmentAttribute<T> attribute, int cacheTickId) {
        T value = attribute.defaultValue();
        for (TimeBasedLayer<?> layer : layers.getOrDefault(attribute, List.of())) {
            value = ((TimeBasedLayer<T>) layer).apply(value, cacheTickId);
        }
        return value;
    }

    public interface TimeBasedLayer<T> {
        T apply(T value, int cacheTickId);
    }

    public static class Builder {
        private final Map<EnvironmentAttribute<?>, List<TimeBasedLayer<?>>> layers = new HashMap<>();

        public <T> Builder addTimeBasedLayer(EnvironmentAttribute<T> attribute, TimeBasedLayer<T> layer) {
            layers.computeIfAbsent(attribute, key -> new ArrayList<>()).add(layer);
            return this;
        }

        public EnvironmentAttributeSystem build() {
            return new EnvironmentAttributeSystem(layers);
        }
    }
}
