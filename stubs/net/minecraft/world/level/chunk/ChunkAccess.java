// Stand-in for Minecraft's ChunkAccess: a chunk that blocks are written into directly.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ChunkAccess {
    public abstract BlockState setBlockState(BlockPos pos, BlockState state, boolean isMoving);
}
