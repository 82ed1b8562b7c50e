// Stand-in for Minecraft's LevelReader: reads blocks of a world between its build heights.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.material.FluidState;

public interface LevelReader {
    BlockState getBlockState(BlockPos pos);

    FluidState getFluidState(BlockPos pos);

    int getMinBuildHeight();

    int getMaxBuildHeight();

    ChunkAccess getChunk(BlockPos pos);
}
