// Stand-in for Minecraft's CropBlock: a crop whose state carries its age up to a maximum.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class CropBlock extends Block {
    private final int maxAge;

    public CropBlock(String name, int maxAge) {
        super(name, false);
        this.maxAge = maxAge;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public int getAge(BlockState state) {
        return state.age();
    }

    public boolean isMaxAge(BlockState state) {
        return getAge(state) >= maxAge;
    }

    public BlockState getStateForAge(int age) {
        return new BlockState(this, age, false);
    }

    @Override
    public boolean hasAge() {
        return true;
    }
}
