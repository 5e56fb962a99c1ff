// Stand-in for Minecraft's CriterionTrigger: the type of an advancement criterion, registered by id.
package net.minecraft.advancements.triggers;

public interface CriterionTrigger<T> {
}
