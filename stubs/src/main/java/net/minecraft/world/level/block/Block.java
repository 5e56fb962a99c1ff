// Stand-in for Minecraft's Block: a named block type, solid or not, with its tags.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public static final int UPDATE_CLIENTS = 2;

    private final String name;
    private final boolean solid;

    @SafeVarargs
    public Block(String name, boolean solid, TagKey<Block>... tags) {
        this.name = name;
        this.solid = solid;
        for (TagKey<Block> tag : tags) {
            tag.add(this);
        }
    }

    /** Drops an item entity at the centre of the block. */
    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        if (level.isClientSide() || stack.isEmpty()) {
            return;
        }
        ItemEntity item = new ItemEntity(level, stack);
        // Drops at the exact centre with no spread and no block-drops game rule check; the game
        // scatters the item and honours the rule.
        item.snapTo(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
        level.addFreshEntity(item);
    }

    public BlockState defaultBlockState() {
        return new BlockState(this, 0, false);
    }

    public String getName() {
        return name;
    }

    public boolean isSolid() {
        return solid;
    }

    public boolean hasAge() {
        return false;
    }

    public boolean hasLit() {
        return false;
    }
}
