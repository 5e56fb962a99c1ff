// Stand-in for Minecraft's AdvancementProgress: which of an advancement's criteria a player has; done when
// all are.
package net.minecraft.advancements;

import java.util.HashSet;
import java.util.Set;

public class AdvancementProgress {
    private final Set<String> required;
    private final Set<String> obtained = new HashSet<>();

    public AdvancementProgress(Set<String> required) {
        this.required = required;
    }

    public boolean grantProgress(String criterion) {
        return required.contains(criterion) && obtained.add(criterion);
    }

    public boolean isDone() {
        return !required.isEmpty() && obtained.containsAll(required);
    }
}
