/*
 * Checks that, with InfiniteFoot off, the columns built downward under structures stop after a few
 * blocks over empty space but still reach ground close below, and that with it on they keep going.
 * The builders are a plain piece, a mineshaft corridor, a BetterMineshaftPiece leg and eight
 * marker processors. Each test loads a config through StructureFiltersTest.load first, since
 * Config is static. host.Example does the work: pillar builds a piece in a fresh region,
 * optionally with stone some blocks under the column's top, and counts the column; process runs
 * one processor on one marker; column counts down to air or stone.
 */
package net.drameto.withoutstructures;

import static host.Example.PIECE;
import static host.Example.column;
import static host.Example.piece;
import static host.Example.pillar;
import static host.Example.process;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import com.yungnickyoung.minecraft.bettermineshafts.world.generator.pieces.BetterMineshaftPiece;
import com.yungnickyoung.minecraft.betterdeserttemples.world.processor.YellowStainedGlassProcessor;
import com.yungnickyoung.minecraft.betterdungeons.world.processor.skeleton_dungeon.SkeletonDungeonLegProcessor;
import com.yungnickyoung.minecraft.betterdungeons.world.processor.small_dungeon.SmallDungeonLegProcessor;
import com.yungnickyoung.minecraft.betterdungeons.world.processor.small_nether_dungeon.SmallNetherDungeonLegProcessor;
import com.yungnickyoung.minecraft.betterdungeons.world.processor.zombie_dungeon.ZombieDungeonLegProcessor;
import com.yungnickyoung.minecraft.betteroceanmonuments.world.processor.LegProcessor;
import com.yungnickyoung.minecraft.yungsapi.api.world.randomize.BlockStateRandomizer;
import host.Example;
import net.drameto.withoutstructures.util.SupportPillarUtil;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.structures.MineshaftPieces;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SupportPillarsTest {
    @TempDir
    Path configDir;

    @Test
    void piecePillarIsCappedOverTheVoidAndReachesGround() throws Exception {
        StructureFiltersTest.load(configDir, "InfiniteFoot = false");
        // With no ground, the column from y 59 is cut to 4 blocks. With stone 6 blocks down, at y
        // 53, it fills y 59 to 54 and the stone is still there.
        assertEquals("4 blocks placed", pillar(piece(), 0));
        assertEquals("6 blocks placed, ground stone", pillar(piece(), 6));
    }

    @Test
    void corridorPillarIsCappedOverTheVoidAndReachesGround() throws Exception {
        StructureFiltersTest.load(configDir, "InfiniteFoot = false");
        // pillar measures the corridor at the same top as piece(), (1, 59, 14), since both use the
        // north-facing PIECE box, and the counts match.
        assertEquals("4 blocks placed", pillar(new MineshaftPieces.MineShaftCorridor(PIECE, Direction.NORTH), 0));
        assertEquals("6 blocks placed, ground stone", pillar(new MineshaftPieces.MineShaftCorridor(PIECE, Direction.NORTH), 6));
    }

    @Test
    void infiniteFootLeavesTheOriginalCode() throws Exception {
        StructureFiltersTest.load(configDir, "InfiniteFoot = true");
        // The 122 blocks run from y 59 down to y -62, so nothing cuts them short. The yellow glass
        // keeps its state and gets no column, because the stub processor's own processBlock
        // returns it as given.
        assertEquals("122 blocks placed", pillar(piece(), 0));
        assertEquals("122 blocks placed", pillar(new MineshaftPieces.MineShaftCorridor(PIECE, Direction.NORTH), 0));
        assertEquals("yellow_stained_glass, column 0", process(new YellowStainedGlassProcessor()::processBlock, Blocks.YELLOW_STAINED_GLASS, new ChunkPos(0, 0)));
    }

    @Test
    void betterMineshaftLegIsCapped() throws Exception {
        StructureFiltersTest.load(configDir, "InfiniteFoot = false");
        WorldGenRegion region = new WorldGenRegion(new ChunkPos(0, 0));
        // The stub's generateLeg body is empty, so the 4 blocks counted at (1, 59, 14) come from
        // the mod's handling of the call. That point is local (1, -1, 1) of the north-facing PIECE
        // box.
        new BetterMineshaftPiece(PIECE, Direction.NORTH).generateLeg(region, RandomSource.create(0), Example.CHUNK, 1, 1,
                new BlockStateRandomizer(Blocks.COBBLESTONE.defaultBlockState()));
        assertEquals(4, column(region, new BlockPos(1, 59, 14)));
    }

    @Test
    void eachProcessorReplacesItsMarkerOverACappedColumnInTheCenterChunkOnly() throws Exception {
        StructureFiltersTest.load(configDir, "InfiniteFoot = false");
        // Each processor is paired with its marker and the block expected in the marker's place.
        // The two PillarProcessor classes get both through their constructors, with bricks as the
        // pillar states.
        BlockStateRandomizer bricks = new BlockStateRandomizer(Blocks.STONE_BRICKS.defaultBlockState());
        assertMarker("sandstone", Blocks.YELLOW_STAINED_GLASS, new YellowStainedGlassProcessor()::processBlock);
        assertMarker("prismarine_bricks", Blocks.BLUE_STAINED_GLASS, new LegProcessor()::processBlock);
        assertMarker("mossy_cobblestone", Blocks.MAGENTA_STAINED_GLASS, new com.yungnickyoung.minecraft.betterjungletemples.world.processor.PillarProcessor(
                Blocks.MAGENTA_STAINED_GLASS.defaultBlockState(), new BlockStateRandomizer(Blocks.MOSSY_COBBLESTONE.defaultBlockState()), bricks)::processBlock);
        assertMarker("nether_bricks", Blocks.ORANGE_TERRACOTTA, new com.yungnickyoung.minecraft.betterfortresses.world.processor.PillarProcessor(
                Blocks.ORANGE_TERRACOTTA.defaultBlockState(), new BlockStateRandomizer(Blocks.NETHER_BRICKS.defaultBlockState()), bricks)::processBlock);
        assertMarker("cobblestone", Blocks.BLUE_STAINED_GLASS, new SkeletonDungeonLegProcessor()::processBlock);
        assertMarker("mossy_cobblestone", Blocks.YELLOW_STAINED_GLASS, new SmallDungeonLegProcessor()::processBlock);
        assertMarker("nether_bricks", Blocks.ORANGE_TERRACOTTA, new SmallNetherDungeonLegProcessor()::processBlock);
        assertMarker("smooth_stone", Blocks.MAGENTA_STAINED_GLASS, new ZombieDungeonLegProcessor()::processBlock);
    }

    /**
     * process sets the marker at (8, 40, 8), which lies in chunk (0, 0). Centred there, the marker
     * becomes the given block over a 4-block column from (8, 39, 8). Centred on chunk (1, 0), the
     * marker is left as it is with no column. Stone, which is no processor's marker here, comes
     * back unchanged.
     */
    private static void assertMarker(String block, Block marker, Example.Processor processor) {
        assertEquals(block + ", column 4", process(processor, marker, new ChunkPos(0, 0)));
        assertEquals(marker + ", column 0", process(processor, marker, new ChunkPos(1, 0)));
        assertEquals("stone, column 0", process(processor, Blocks.STONE, new ChunkPos(0, 0)));
    }

    @Test
    void worldPosTurnsWithTheOrientation() {
        BoundingBox box = new BoundingBox(100, 10, 40, 120, 20, 50);
        // For box x 100..120, y 10..20, z 40..50 and local (2, 5, 3): north gives x 100+2 and z
        // 50-3; south gives z 40+3; west gives x 120-3 and z 40+2; east gives x 100+3 and z 40+2.
        // y is 10+5 for each facing, and a null facing returns the local point as it is.
        assertEquals(new BlockPos(102, 15, 47), SupportPillarUtil.worldPos(new MineshaftPieces.MineShaftCorridor(box, Direction.NORTH), 2, 5, 3));
        assertEquals(new BlockPos(102, 15, 43), SupportPillarUtil.worldPos(new MineshaftPieces.MineShaftCorridor(box, Direction.SOUTH), 2, 5, 3));
        assertEquals(new BlockPos(117, 15, 42), SupportPillarUtil.worldPos(new MineshaftPieces.MineShaftCorridor(box, Direction.WEST), 2, 5, 3));
        assertEquals(new BlockPos(103, 15, 42), SupportPillarUtil.worldPos(new MineshaftPieces.MineShaftCorridor(box, Direction.EAST), 2, 5, 3));
        assertEquals(new BlockPos(2, 5, 3), SupportPillarUtil.worldPos(new MineshaftPieces.MineShaftCorridor(box, null), 2, 5, 3));
    }
}
