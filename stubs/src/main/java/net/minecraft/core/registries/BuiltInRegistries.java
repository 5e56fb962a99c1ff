// Stand-in for Minecraft's BuiltInRegistries: only the criterion trigger registry the mod registers into.
package net.minecraft.core.registries;

import net.minecraft.advancements.triggers.CriterionTrigger;
import net.minecraft.core.Registry;

public final class BuiltInRegistries {
    public static final Registry<CriterionTrigger<?>> TRIGGER_TYPES = new Registry<>();

    private BuiltInRegistries() {}
}
