// Stand-in for Minecraft's AdvancementHolder: one loaded advancement, its title and criteria (criterion name
// to trigger id).
package net.minecraft.advancements;

import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public record AdvancementHolder(Identifier id, Component title, Map<String, Identifier> criteria) {
}
