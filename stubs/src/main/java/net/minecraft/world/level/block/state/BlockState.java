// Stand-in for Minecraft's BlockState: a block with its age (crops, stems) or lit (campfire) state.
package net.minecraft.world.level.block.state;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block block, int age, boolean lit) {
    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean is(TagKey<Block> tag) {
        return tag.contains(block);
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public boolean isSolidRender() {
        return block.isSolid();
    }

    @Override
    public String toString() {
        // Prints name:age or name:lit; the game prints the block id with [property=value] pairs.
        return block.getName() + (block.hasAge() ? ":" + age : "") + (block.hasLit() ? (lit ? ":lit" : ":unlit") : "");
    }
}
