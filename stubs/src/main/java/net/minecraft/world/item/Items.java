// Stand-in for Minecraft's Items: the items the mod names, each findable by its name; DYE holds the sixteen
// dyes.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    private static final Map<String, Item> BY_NAME = new HashMap<>();

    public static final TagKey<Item> DYE = new TagKey<>("dyes");
    public static final Item WHEAT_SEEDS = register("wheat_seeds", Blocks.WHEAT);
    public static final Item BEETROOT_SEEDS = register("beetroot_seeds", Blocks.BEETROOTS);
    public static final Item PUMPKIN_SEEDS = register("pumpkin_seeds", Blocks.PUMPKIN_STEM);
    public static final Item MELON_SEEDS = register("melon_seeds", Blocks.MELON_STEM);
    public static final Item TORCHFLOWER_SEEDS = register("torchflower_seeds", Blocks.TORCHFLOWER_CROP);
    public static final Item PITCHER_POD = register("pitcher_pod", Blocks.PITCHER_CROP);
    public static final Item NETHER_WART = register("nether_wart", Blocks.NETHER_WART);
    public static final Item CARROT = register("carrot", Blocks.CARROTS);
    public static final Item POTATO = register("potato", Blocks.POTATOES);
    public static final Item BONE_MEAL = register("bone_meal", null);
    public static final Item SNOWBALL = register("snowball", null);
    public static final Item CHARCOAL = register("charcoal", null);
    public static final Item COAL = register("coal", null);
    public static final Item RAW_IRON = register("raw_iron", null);
    public static final Item RAW_COPPER = register("raw_copper", null);
    public static final Item RAW_GOLD = register("raw_gold", null);
    public static final Item REDSTONE = register("redstone", null);
    public static final Item LAPIS_LAZULI = register("lapis_lazuli", null);
    public static final Item DIAMOND = register("diamond", null);
    public static final Item EMERALD = register("emerald", null);

    static {
        for (String color : new String[] {"white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray",
                "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black"}) {
            // Tags are filled as items are built here; in the game item tags come from data packs.
            Item dye = new Item(color + "_dye", null, DYE);
            BY_NAME.put(dye.getName(), dye);
        }
    }

    private Items() {}

    private static Item register(String name, Block plants) {
        Item item = new Item(name, plants);
        BY_NAME.put(name, item);
        return item;
    }

    /** Host side: the item of that name, or null. */
    public static Item byName(String name) {
        return BY_NAME.get(name);
    }
}
