// Stand-in for Minecraft's Blocks: the blocks the mod and the host name, each findable by its name, with the
// vanilla members of the tags the mod reads.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.tags.BlockTags;

public final class Blocks {
    private static final Map<String, Block> BY_NAME = new HashMap<>();

    public static final Block AIR = register(new Block("air", false));
    public static final Block GRASS_BLOCK = register(new Block("grass_block", true));
    public static final Block DIRT = register(new Block("dirt", true));
    public static final Block STONE = register(new Block("stone", true));
    public static final Block FARMLAND = register(new Block("farmland", true));
    public static final Block SOUL_SAND = register(new Block("soul_sand", true));
    public static final Block SHORT_GRASS = register(new Block("short_grass", false));
    public static final Block TALL_GRASS = register(new Block("tall_grass", false));
    public static final Block FERN = register(new Block("fern", false));
    public static final Block LARGE_FERN = register(new Block("large_fern", false));
    public static final Block COAL_ORE = register(new Block("coal_ore", true));
    public static final Block DEEPSLATE_COAL_ORE = register(new Block("deepslate_coal_ore", true));
    public static final Block IRON_ORE = register(new Block("iron_ore", true));
    public static final Block DEEPSLATE_IRON_ORE = register(new Block("deepslate_iron_ore", true));
    public static final Block COPPER_ORE = register(new Block("copper_ore", true));
    public static final Block DEEPSLATE_COPPER_ORE = register(new Block("deepslate_copper_ore", true));
    public static final Block GOLD_ORE = register(new Block("gold_ore", true));
    public static final Block DEEPSLATE_GOLD_ORE = register(new Block("deepslate_gold_ore", true));
    public static final Block REDSTONE_ORE = register(new Block("redstone_ore", true));
    public static final Block DEEPSLATE_REDSTONE_ORE = register(new Block("deepslate_redstone_ore", true));
    public static final Block LAPIS_ORE = register(new Block("lapis_ore", true));
    public static final Block DEEPSLATE_LAPIS_ORE = register(new Block("deepslate_lapis_ore", true));
    public static final Block DIAMOND_ORE = register(new Block("diamond_ore", true));
    public static final Block DEEPSLATE_DIAMOND_ORE = register(new Block("deepslate_diamond_ore", true));
    public static final Block EMERALD_ORE = register(new Block("emerald_ore", true));
    public static final Block DEEPSLATE_EMERALD_ORE = register(new Block("deepslate_emerald_ore", true));
    public static final Block WHEAT = register(new CropBlock("wheat", 7));
    public static final Block CARROTS = register(new CropBlock("carrots", 7));
    public static final Block POTATOES = register(new CropBlock("potatoes", 7));
    public static final Block BEETROOTS = register(new CropBlock("beetroots", 3));
    public static final Block PUMPKIN_STEM = register(new StemBlock("pumpkin_stem"));
    public static final Block MELON_STEM = register(new StemBlock("melon_stem"));
    /**
     * Plain blocks without an age here, so an age given to them is never printed; in the game
     * nether wart, the torchflower crop and the pitcher crop each carry an age.
     */
    public static final Block NETHER_WART = register(new Block("nether_wart", false));
    public static final Block TORCHFLOWER_CROP = register(new Block("torchflower_crop", false));
    public static final Block PITCHER_CROP = register(new Block("pitcher_crop", false));
    public static final Block CAMPFIRE = register(new CampfireBlock("campfire"));
    public static final Block SOUL_CAMPFIRE = register(new CampfireBlock("soul_campfire"));

    static {
        for (String flower : new String[] {"dandelion", "poppy", "blue_orchid", "allium", "azure_bluet", "red_tulip",
                "orange_tulip", "white_tulip", "pink_tulip", "oxeye_daisy", "cornflower", "lily_of_the_valley",
                "torchflower", "sunflower", "lilac", "rose_bush", "peony"}) {
            // Each tag holds only the blocks listed in this initializer, fewer than the game's
            // data-pack tags: the game's flowers include the wither rose, and its logs include
            // stripped logs, wood and nether stems.
            register(new Block(flower, false, BlockTags.FLOWERS));
        }
        for (String wood : new String[] {"oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove",
                "cherry"}) {
            register(new Block(wood + "_log", true, BlockTags.LOGS));
            register(new Block(wood + "_leaves", false, BlockTags.LEAVES));
        }
        for (String ice : new String[] {"ice", "packed_ice", "blue_ice", "frosted_ice"}) {
            register(new Block(ice, true, BlockTags.ICE));
        }
        register(new Block("snow", false, BlockTags.SNOW));
        register(new Block("snow_block", true, BlockTags.SNOW));
        register(new Block("powder_snow", false, BlockTags.SNOW));
        register(new Block("lightning_rod", false, BlockTags.LIGHTNING_RODS));
    }

    private Blocks() {}

    private static Block register(Block block) {
        BY_NAME.put(block.getName(), block);
        return block;
    }

    /** Host side: the block of that name, or null. */
    public static Block byName(String name) {
        return BY_NAME.get(name);
    }
}
