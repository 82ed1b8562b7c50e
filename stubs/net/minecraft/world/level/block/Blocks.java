// Stand-in for Minecraft's Blocks: the blocks that the mod and the stand-ins name.
package net.minecraft.world.level.block;

public class Blocks {
    /**
     * These blocks carry only an id, with no properties or registry entry, unlike Minecraft's
     * registered blocks.
     */
    public static final Block AIR = new Block("air");
    public static final Block WATER = new Block("water");
    public static final Block STONE = new Block("stone");
    public static final Block GLOW_LICHEN = new Block("glow_lichen");
    public static final Block SEAGRASS = new Block("seagrass");
    public static final Block TALL_SEAGRASS = new Block("tall_seagrass");
    public static final Block COBBLESTONE = new Block("cobblestone");
    public static final Block MOSSY_COBBLESTONE = new Block("mossy_cobblestone");
    public static final Block STONE_BRICKS = new Block("stone_bricks");
    public static final Block SMOOTH_STONE = new Block("smooth_stone");
    public static final Block SANDSTONE = new Block("sandstone");
    public static final Block PRISMARINE_BRICKS = new Block("prismarine_bricks");
    public static final Block NETHER_BRICKS = new Block("nether_bricks");
    public static final Block YELLOW_STAINED_GLASS = new Block("yellow_stained_glass");
    public static final Block BLUE_STAINED_GLASS = new Block("blue_stained_glass");
    public static final Block MAGENTA_STAINED_GLASS = new Block("magenta_stained_glass");
    public static final Block ORANGE_TERRACOTTA = new Block("orange_terracotta");
}
