// The start command's example, the host's part only: loads the mod with the config directory given,
// prints the settings that Config holds, then plays the game's side of each job, one line per outcome.
package host;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.datafixers.util.Either;
import com.yungnickyoung.minecraft.bettermineshafts.world.generator.pieces.BetterMineshaftPiece;
import com.yungnickyoung.minecraft.betterdeserttemples.world.processor.YellowStainedGlassProcessor;
import com.yungnickyoung.minecraft.betterdungeons.world.processor.skeleton_dungeon.SkeletonDungeonLegProcessor;
import com.yungnickyoung.minecraft.betterdungeons.world.processor.small_dungeon.SmallDungeonLegProcessor;
import com.yungnickyoung.minecraft.betterdungeons.world.processor.small_nether_dungeon.SmallNetherDungeonLegProcessor;
import com.yungnickyoung.minecraft.betterdungeons.world.processor.zombie_dungeon.ZombieDungeonLegProcessor;
import com.yungnickyoung.minecraft.betteroceanmonuments.world.processor.LegProcessor;
import com.yungnickyoung.minecraft.yungsapi.api.world.randomize.BlockStateRandomizer;
import net.drameto.withoutstructures.Config;
import net.drameto.withoutstructures.util.SupportPillarUtil;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.commands.LocateCommand;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.structures.MineshaftPieces;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public final class Example {
    /** The chunk that world generation writes here, over the whole build height. */
    public static final BoundingBox CHUNK = new BoundingBox(0, -64, 0, 15, 319, 15);
    public static final BoundingBox PIECE = new BoundingBox(0, 60, 0, 15, 70, 15);

    private Example() {
    }

    public static void main(String[] args) throws Exception {
        ModLoader.load(Path.of(args[0]));
        System.out.println("StructureDisable:     " + new TreeSet<>(Config.disabledStructures.stream().map(String::valueOf).toList()));
        TreeMap<String, Integer> floors = new TreeMap<>();
        Config.heightFloors.forEach((id, y) -> floors.put(id.toString(), y));
        System.out.println("BlockSpawnHeight:     " + floors);
        System.out.println("StructureSpawnHeight: " + Config.structureSpawnHeight);
        System.out.println("InfiniteFoot:         " + Config.infiniteFoot);

        TreeSet<String> ids = new TreeSet<>(List.of("minecraft:mineshaft", "minecraft:buried_treasure", "minecraft:ancient_city"));
        ids.addAll(floors.keySet());
        Config.disabledStructures.forEach(id -> ids.add(id.toString()));
        for (String id : ids)
            for (int minY : new int[] {-60, 0, 100})
                System.out.println("structure " + id + " at minY " + minY + ": " + (generate(id, minY) ? "placed" : "blocked"));
        System.out.println("structure without a registry key at minY -60: " + (generate(null, -60) ? "placed" : "blocked"));

        String disabled = ids.stream().filter(id -> Config.disabledStructures.contains(ResourceLocation.tryParse(id))).findFirst().orElse("minecraft:mineshaft");
        for (String argument : List.of(disabled, "minecraft:stronghold", "#minecraft:village"))
            System.out.println("/locate structure " + argument + ": " + locate(argument));

        for (int ground : new int[] {0, 3}) {
            String over = ground == 0 ? "over the void: " : "over ground " + ground + " blocks down: ";
            System.out.println("piece pillar " + over + pillar(piece(), ground));
            System.out.println("mineshaft corridor pillar " + over + pillar(new MineshaftPieces.MineShaftCorridor(PIECE, Direction.NORTH), ground));
        }

        WorldGenRegion legRegion = new WorldGenRegion(new ChunkPos(0, 0));
        new BetterMineshaftPiece(PIECE, Direction.NORTH).generateLeg(legRegion, RandomSource.create(0), CHUNK, 1, 1, new BlockStateRandomizer(Blocks.COBBLESTONE.defaultBlockState()));
        System.out.println("BetterMineshaftPiece leg: column " + column(legRegion, new BlockPos(1, 59, 14)));
        BlockStateRandomizer bricks = new BlockStateRandomizer(Blocks.STONE_BRICKS.defaultBlockState());
        processor("YellowStainedGlassProcessor", Blocks.YELLOW_STAINED_GLASS, new YellowStainedGlassProcessor()::processBlock);
        processor("LegProcessor", Blocks.BLUE_STAINED_GLASS, new LegProcessor()::processBlock);
        processor("jungle temple PillarProcessor", Blocks.MAGENTA_STAINED_GLASS, new com.yungnickyoung.minecraft.betterjungletemples.world.processor.PillarProcessor(
                Blocks.MAGENTA_STAINED_GLASS.defaultBlockState(), new BlockStateRandomizer(Blocks.MOSSY_COBBLESTONE.defaultBlockState()), bricks)::processBlock);
        processor("fortress PillarProcessor", Blocks.ORANGE_TERRACOTTA, new com.yungnickyoung.minecraft.betterfortresses.world.processor.PillarProcessor(
                Blocks.ORANGE_TERRACOTTA.defaultBlockState(), new BlockStateRandomizer(Blocks.NETHER_BRICKS.defaultBlockState()), bricks)::processBlock);
        processor("SkeletonDungeonLegProcessor", Blocks.BLUE_STAINED_GLASS, new SkeletonDungeonLegProcessor()::processBlock);
        processor("SmallDungeonLegProcessor", Blocks.YELLOW_STAINED_GLASS, new SmallDungeonLegProcessor()::processBlock);
        processor("SmallNetherDungeonLegProcessor", Blocks.ORANGE_TERRACOTTA, new SmallNetherDungeonLegProcessor()::processBlock);
        processor("ZombieDungeonLegProcessor", Blocks.MAGENTA_STAINED_GLASS, new ZombieDungeonLegProcessor()::processBlock);
    }

    private static void processor(String name, Block marker, Processor processor) {
        System.out.println(name + ": marker " + marker + " -> " + process(processor, marker, new ChunkPos(0, 0)));
    }

    public interface Processor {
        StructureTemplate.StructureBlockInfo processBlock(LevelReader level, BlockPos piecePos, BlockPos bottomCenter,
                StructureTemplate.StructureBlockInfo local, StructureTemplate.StructureBlockInfo global, StructurePlaceSettings settings);
    }

    /** A piece whose support pillar starts below its floor at local (1, -1, 1), world (1, 59, 14). */
    public static StructurePiece piece() {
        return new StructurePiece(PIECE, Direction.NORTH) {
            @Override
            public void postProcess(WorldGenLevel level, BoundingBox box) {
                fillColumnDown(level, Blocks.COBBLESTONE.defaultBlockState(), 1, -1, 1, box);
            }
        };
    }

    /** Places the piece, whose pillar starts at local (1, -1, 1), in a region with stone the given number of blocks below that (none for 0). */
    public static String pillar(StructurePiece piece, int ground) {
        WorldGenRegion region = new WorldGenRegion(new ChunkPos(0, 0));
        BlockPos top = SupportPillarUtil.worldPos(piece, 1, -1, 1);
        BlockPos groundPos = new BlockPos(top.getX(), top.getY() - ground, top.getZ());
        if (ground > 0)
            region.setBlock(groundPos, Blocks.STONE.defaultBlockState(), Block.UPDATE_CLIENTS);
        piece.postProcess(region, CHUNK);
        return column(region, top) + " blocks placed" + (ground > 0 ? ", ground " + region.getBlockState(groundPos) : "");
    }

    /** The block that a processor makes of a marker at (8, 40, 8), in a region centred on the chunk given, and the column below it. */
    public static String process(Processor processor, Block marker, ChunkPos center) {
        WorldGenRegion region = new WorldGenRegion(center);
        BlockPos pos = new BlockPos(8, 40, 8);
        StructureTemplate.StructureBlockInfo info = new StructureTemplate.StructureBlockInfo(pos, marker.defaultBlockState(), null);
        return processor.processBlock(region, pos, pos, info, info, new StructurePlaceSettings()).state() + ", column " + column(region, new BlockPos(8, 39, 8));
    }

    /** Blocks placed below top (top included), down to air or the ground's stone. */
    public static int column(WorldGenRegion region, BlockPos top) {
        int length = 0;
        for (BlockPos.MutableBlockPos pos = top.mutable(); !region.getBlockState(pos).isAir() && !region.getBlockState(pos).is(Blocks.STONE); pos.move(Direction.DOWN))
            length++;
        return length;
    }

    public static boolean generate(String id, int minY) {
        Holder<Structure> holder = id == null ? new Holder.Direct<>(new Structure(minY))
                : new Holder.Reference<>(new ResourceKey<>(ResourceLocation.tryParse(id)), new Structure(minY));
        // The game passes the structure manager, registry access, random state, template manager,
        // seed, chunk and section here. This call gives only the selection entry and chunk (0, 0),
        // with null or 0 for the rest.
        return new ChunkGenerator().tryGenerateStructure(new StructureSet.StructureSelectionEntry(holder), null, null, null, null, 0L, null, new ChunkPos(0, 0), null);
    }

    public static String locate(String argument) {
        List<String> replies = new ArrayList<>();
        try {
            // The game gets this Either from the parsed command argument. Here a leading # makes a
            // TagKey on the right and anything else a ResourceKey on the left, and a thrown
            // CommandSyntaxException becomes the "failed: " line that StructureFiltersTest
            // expects.
            LocateCommand.locateStructure(new CommandSourceStack(reply -> replies.add(reply.getString())), argument.startsWith("#")
                    ? () -> Either.right(new TagKey<>(ResourceLocation.tryParse(argument.substring(1))))
                    : () -> Either.left(new ResourceKey<>(ResourceLocation.tryParse(argument))));
            return String.join("; ", replies);
        } catch (CommandSyntaxException e) {
            return "failed: " + e.getMessage();
        }
    }
}
