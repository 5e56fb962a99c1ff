// Stand-in for Minecraft's CampfireBlock: its state says whether it is lit (placed lit).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class CampfireBlock extends Block {
    public CampfireBlock(String name) {
        super(name, false);
    }

    public static boolean isLitCampfire(BlockState state) {
        return state.getBlock() instanceof CampfireBlock && state.lit();
    }

    @Override
    public BlockState defaultBlockState() {
        return new BlockState(this, 0, true);
    }

    @Override
    public boolean hasLit() {
        return true;
    }
}
