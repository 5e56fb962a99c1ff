// Stand-in for Minecraft's Player: a named living entity with the item in its main hand.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public static final EntityType<Player> TYPE = new EntityType<>("player", (type, level) -> null);

    private final String name;
    private ItemStack mainHand = ItemStack.EMPTY;

    public Player(Level level, String name) {
        super(TYPE, level);
        this.name = name;
    }

    public String getScoreboardName() {
        return name;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        // The off hand reads EMPTY and writes to it are dropped; the game keeps a real off-hand
        // slot.
        return hand == InteractionHand.MAIN_HAND ? mainHand : ItemStack.EMPTY;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            mainHand = stack;
        }
    }
}
