// Stand-in for Minecraft's StructurePiece: a part of a structure, placed in its box with an orientation.
package net.minecraft.world.level.levelgen.structure;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public abstract class StructurePiece {
    protected final BoundingBox boundingBox;
    @Nullable
    private final Direction orientation;

    protected StructurePiece(BoundingBox boundingBox, @Nullable Direction orientation) {
        this.boundingBox = boundingBox;
        this.orientation = orientation;
    }

    /** Places the piece; here, only what its support pillars need. */
    public abstract void postProcess(WorldGenLevel level, BoundingBox box);

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    @Nullable
    public Direction getOrientation() {
        return orientation;
    }

    /** The world position of a piece-local position: x runs along the piece, z across it, as the orientation turns it. */
    protected BlockPos.MutableBlockPos getWorldPos(int x, int y, int z) {
        if (orientation == null)
            return new BlockPos.MutableBlockPos(x, y, z);
        return switch (orientation) {
            case NORTH -> new BlockPos.MutableBlockPos(boundingBox.minX() + x, boundingBox.minY() + y, boundingBox.maxZ() - z);
            case SOUTH -> new BlockPos.MutableBlockPos(boundingBox.minX() + x, boundingBox.minY() + y, boundingBox.minZ() + z);
            case WEST -> new BlockPos.MutableBlockPos(boundingBox.maxX() - z, boundingBox.minY() + y, boundingBox.minZ() + x);
            case EAST -> new BlockPos.MutableBlockPos(boundingBox.minX() + z, boundingBox.minY() + y, boundingBox.minZ() + x);
            default -> new BlockPos.MutableBlockPos(x, boundingBox.minY() + y, z);
        };
    }

    /** A support pillar: from the position down, while inside the box, above the bottom and over air or liquid. */
    protected void fillColumnDown(WorldGenLevel level, BlockState state, int x, int y, int z, BoundingBox box) {
        BlockPos.MutableBlockPos pos = getWorldPos(x, y, z);
        while (box.isInside(pos) && pos.getY() > level.getMinBuildHeight() + 1
                && (level.getBlockState(pos).isAir() || level.getBlockState(pos).liquid())) {
            level.setBlock(pos, state, Block.UPDATE_CLIENTS);
            pos.move(Direction.DOWN);
        }
    }
}
