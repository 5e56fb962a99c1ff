// Stand-in for Minecraft's PlayerTrigger: granting it completes, for that player, every loaded criterion
// whose trigger is the id this trigger is registered under.
package net.minecraft.advancements.triggers;

import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public class PlayerTrigger implements CriterionTrigger<PlayerTrigger> {
    public void trigger(ServerPlayer player) {
        Identifier id = BuiltInRegistries.TRIGGER_TYPES.getKey(this);
        for (AdvancementHolder holder : player.level().getServer().getAdvancements().getAllAdvancements()) {
            for (Map.Entry<String, Identifier> criterion : holder.criteria().entrySet()) {
                if (criterion.getValue().equals(id)) {
                    player.getAdvancements().award(holder, criterion.getKey());
                }
            }
        }
    }
}
