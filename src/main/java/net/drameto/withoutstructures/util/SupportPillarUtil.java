/*
 * Builds support pillars under structure pieces by scanning straight down for solid ground and
 * filling the gap with a supplied block state. worldPos maps a piece's local coordinates to a
 * world position, which callers can pass as the start of a fill. Both searchThenFill overloads
 * share the MAX_GROUND_SEARCH step limit and trim the pillar to a caller-given length when no
 * ground is reached.
 */
package net.drameto.withoutstructures.util;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public final class SupportPillarUtil {
    /**
     * Cap on downward steps in both searches; reaching it means ground counts as not found.
     */
    public static final int MAX_GROUND_SEARCH = 20;

    private SupportPillarUtil() {
    }

    /**
     * Air, any liquid, glow lichen, seagrass and tall seagrass count as gap that a pillar may
     * fill.
     */
    public static boolean isReplaceableByStructures(BlockState state) {
        return state.isAir()
                || state.liquid()
                || state.is(Blocks.GLOW_LICHEN)
                || state.is(Blocks.SEAGRASS)
                || state.is(Blocks.TALL_SEAGRASS);
    }

    // Converts piece-local coordinates to world coordinates according to the piece's orientation.
    public static BlockPos.MutableBlockPos worldPos(StructurePiece piece, int localX, int localY, int localZ) {
        BoundingBox box = piece.getBoundingBox();
        Direction orientation = piece.getOrientation();

        // With no orientation, local coordinates are returned as they are, with no bounding-box
        // offset.
        if (orientation == null) {
            return new BlockPos.MutableBlockPos(localX, localY, localZ);
        }

        int worldX;
        switch (orientation) {
            case NORTH, SOUTH -> worldX = box.minX() + localX;
            // Example: facing WEST, box maxX 10 and localZ 3 give worldX 7.
            case WEST -> worldX = box.maxX() - localZ;
            case EAST -> worldX = box.minX() + localZ;
            // Any other direction keeps the local value unchanged, also without offset.
            default -> worldX = localX;
        }

        int worldZ;
        switch (orientation) {
            case NORTH -> worldZ = box.maxZ() - localZ;
            case SOUTH -> worldZ = box.minZ() + localZ;
            case WEST, EAST -> worldZ = box.minZ() + localX;
            default -> worldZ = localZ;
        }

        int worldY = box.minY() + localY;

        return new BlockPos.MutableBlockPos(worldX, worldY, worldZ);
    }

    // Searches downward for ground; fills the whole gap if found, otherwise only a stub of limited length.
    public static void searchThenFill(WorldGenLevel level, BlockPos start, BoundingBox box, Supplier<BlockState> state, int maxLengthWithoutGround) {
        BlockPos.MutableBlockPos searchPos = start.mutable();
        int searchDepth = 0;
        // The scan also stops at the bounding-box edge or at one block above the build floor, so a
        // pillar never leaves the box.
        while (searchDepth < MAX_GROUND_SEARCH
                && box.isInside(searchPos)
                && searchPos.getY() > level.getMinBuildHeight() + 1
                && isReplaceableByStructures(level.getBlockState(searchPos))) {
            searchPos.move(Direction.DOWN);
            searchDepth++;
        }

        // Stopping at the box edge or the depth cap never counts as ground, even if the block
        // there is solid.
        boolean foundGround = searchDepth < MAX_GROUND_SEARCH
                && box.isInside(searchPos)
                && !isReplaceableByStructures(level.getBlockState(searchPos));

        // Example: with no ground, searchDepth 12 and maxLengthWithoutGround 4, only 4 blocks are
        // placed.
        int depth = foundGround
                ? searchDepth
                : Math.min(searchDepth, maxLengthWithoutGround);

        BlockPos.MutableBlockPos fillPos = start.mutable();
        // Filling begins at start itself, so with ground found it covers exactly the gap cells the
        // scan passed over.
        for (int i = 0; i < depth; i++) {
            // The supplier is called once per block, so each pillar block may get a different
            // state.
            level.setBlock(fillPos, state.get(), Block.UPDATE_CLIENTS);
            fillPos.move(Direction.DOWN);
        }
    }

    // Same as above, starting one block below the given position and writing directly into the chunk.
    public static void searchThenFill(LevelReader level, BlockPos start, Supplier<BlockState> state, int maxLengthWithoutGround) {
        BlockPos.MutableBlockPos searchPos = start.mutable().move(Direction.DOWN);

        int searchDepth = 0;
        while (searchDepth < MAX_GROUND_SEARCH
                && searchPos.getY() > level.getMinBuildHeight()
                && searchPos.getY() < level.getMaxBuildHeight()
                && (level.getBlockState(searchPos).isAir() || !level.getFluidState(searchPos).isEmpty())) {
            searchPos.move(Direction.DOWN);
            searchDepth++;
        }

        boolean hasGround = searchDepth < MAX_GROUND_SEARCH
                && !level.getBlockState(searchPos).isAir()
                && level.getFluidState(searchPos).isEmpty();

        int depth = hasGround
                ? searchDepth
                : Math.min(searchDepth, maxLengthWithoutGround);

        BlockPos.MutableBlockPos fillPos = start.mutable().move(Direction.DOWN);
        for (int i = 0; i < depth; i++) {
            // The block is written through the chunk rather than the level, with false passed as
            // the last argument.
            level.getChunk(fillPos).setBlockState(fillPos, state.get(), false);
            fillPos.move(Direction.DOWN);
        }
    }
}
