// Stand-in for Minecraft's PlayerAdvancements: one player's progress; a newly completed advancement is
// announced the way the player reads it.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public class PlayerAdvancements {
    private final ServerPlayer player;
    private final Map<Identifier, AdvancementProgress> progress = new HashMap<>();

    public PlayerAdvancements(ServerPlayer player) {
        this.player = player;
    }

    public AdvancementProgress getOrStartProgress(AdvancementHolder holder) {
        return progress.computeIfAbsent(holder.id(), id -> new AdvancementProgress(holder.criteria().keySet()));
    }

    public boolean award(AdvancementHolder holder, String criterion) {
        AdvancementProgress entry = getOrStartProgress(holder);
        boolean wasDone = entry.isDone();
        if (!entry.grantProgress(criterion)) {
            return false;
        }
        if (!wasDone && entry.isDone()) {
            // This stub prints every completed advancement to standard output, while Minecraft
            // announces in chat only when the advancement's display asks for it.
            System.out.println(player.getScoreboardName() + " has made the advancement ["
                    + holder.title().getString() + "]");
        }
        return true;
    }
}
