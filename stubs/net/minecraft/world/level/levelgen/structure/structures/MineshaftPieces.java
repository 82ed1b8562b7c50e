// Stand-in for Minecraft's MineshaftPieces: here only the corridor, which holds its own support pillar code.
package net.minecraft.world.level.levelgen.structure.structures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public class MineshaftPieces {
    public static class MineShaftCorridor extends StructurePiece {
        public MineShaftCorridor(BoundingBox boundingBox, Direction orientation) {
            super(boundingBox, orientation);
        }

        /** The corridor's floor is at local y 0; its support pillar starts just below it. */
        @Override
        public void postProcess(WorldGenLevel level, BoundingBox box) {
            fillColumnDown(level, Blocks.COBBLESTONE.defaultBlockState(), 1, -1, 1, box);
        }

        /** Its own support pillar code, which does not go through StructurePiece's. */
        @Override
        protected void fillColumnDown(WorldGenLevel level, BlockState state, int x, int y, int z, BoundingBox box) {
            BlockPos.MutableBlockPos pos = getWorldPos(x, y, z);
            while (box.isInside(pos) && pos.getY() > level.getMinBuildHeight() + 1
                    && (level.getBlockState(pos).isAir() || level.getBlockState(pos).liquid())) {
                level.setBlock(pos, state, Block.UPDATE_CLIENTS);
                pos.move(Direction.DOWN);
            }
        }
    }
}
