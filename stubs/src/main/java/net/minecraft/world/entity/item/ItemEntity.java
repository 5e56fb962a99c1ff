// Stand-in for Minecraft's ItemEntity: a dropped item stack lying in the level.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    /**
     * Creating from this type always gives null, unlike the game's item type, which makes an
     * ItemEntity.
     */
    public static final EntityType<ItemEntity> TYPE = new EntityType<>("item", (type, level) -> null);

    private final ItemStack stack;

    public ItemEntity(Level level, ItemStack stack) {
        super(TYPE, level);
        this.stack = stack;
    }

    public ItemStack getItem() {
        return stack;
    }
}
