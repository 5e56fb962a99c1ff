// Stand-in for Minecraft's StemBlock: a pumpkin or melon stem; its state carries an age.
package net.minecraft.world.level.block;

public class StemBlock extends Block {
    public StemBlock(String name) {
        super(name, false);
    }

    @Override
    public boolean hasAge() {
        return true;
    }
}
