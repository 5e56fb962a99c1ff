// Stand-in for Minecraft's Attributes: the attributes the mod modifies.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute BLOCK_BREAK_SPEED = new Attribute("block_break_speed", 1.0);

    private Attributes() {}
}
