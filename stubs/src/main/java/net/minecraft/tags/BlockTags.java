// Stand-in for Minecraft's BlockTags: the block tags the mod reads; Blocks adds the members.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> FLOWERS = new TagKey<>("flowers");
    public static final TagKey<Block> LEAVES = new TagKey<>("leaves");
    public static final TagKey<Block> LOGS = new TagKey<>("logs");
    public static final TagKey<Block> ICE = new TagKey<>("ice");
    public static final TagKey<Block> SNOW = new TagKey<>("snow");
    public static final TagKey<Block> LIGHTNING_RODS = new TagKey<>("lightning_rods");

    private BlockTags() {}
}
