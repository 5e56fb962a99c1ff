// Stand-in for Minecraft's ServerAdvancementManager: the advancements the server loaded from the mods' data.
package net.minecraft.server;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;

public class ServerAdvancementManager {
    private final Map<Identifier, AdvancementHolder> advancements = new LinkedHashMap<>();

    /**
     * This stub takes advancements added by hand, while Minecraft loads them from data packs.
     */
    public void add(AdvancementHolder holder) {
        advancements.put(holder.id(), holder);
    }

    public AdvancementHolder get(Identifier id) {
        return advancements.get(id);
    }

    public Collection<AdvancementHolder> getAllAdvancements() {
        return advancements.values();
    }
}
