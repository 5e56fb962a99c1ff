// Stand-in for Minecraft's BlockEntity: no block here carries one, so breaks pass null.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
