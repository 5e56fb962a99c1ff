// Stand-in for Minecraft's Item: a named item; a seed-like item names the crop block it plants.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class Item {
    private final String name;
    private final Block plants;

    @SafeVarargs
    public Item(String name, Block plants, TagKey<Item>... tags) {
        this.name = name;
        this.plants = plants;
        for (TagKey<Item> tag : tags) {
            tag.add(this);
        }
    }

    public String getName() {
        return name;
    }

    public Block getPlantedBlock() {
        return plants;
    }
}
