// Stand-in for Minecraft's BlockState: a block as placed; air and water are told apart from solid blocks.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public boolean liquid() {
        return block == Blocks.WATER;
    }

    public FluidState getFluidState() {
        return new FluidState(!liquid());
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
