// Stand-in for Minecraft's WorldGenRegion: a small in-memory world around a center chunk,
// air where nothing was set, with build heights -64 to 320.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.material.FluidState;

public class WorldGenRegion implements WorldGenLevel {
    private final ChunkPos center;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public WorldGenRegion(ChunkPos center) {
        this.center = center;
    }

    public ChunkPos getCenter() {
        return center;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Override
    public FluidState getFluidState(BlockPos pos) {
        return getBlockState(pos).getFluidState();
    }

    @Override
    public int getMinBuildHeight() {
        return -64;
    }

    @Override
    public int getMaxBuildHeight() {
        return 320;
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored and any position is stored, unlike Minecraft, which refuses writes
        // outside the region's writable chunks.
        blocks.put(pos.immutable(), state);
        return true;
    }

    @Override
    public ChunkAccess getChunk(BlockPos pos) {
        return new ChunkAccess() {
            @Override
            public BlockState setBlockState(BlockPos at, BlockState state, boolean isMoving) {
                return blocks.put(at.immutable(), state);
            }
        };
    }
}
