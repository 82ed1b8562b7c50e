// Stand-in for the API type ISafeWorldModifier of the other mods: reads a block only where the level can answer.
package com.yungnickyoung.minecraft.yungsapi.world.structure.processor;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public interface ISafeWorldModifier {
    /** Empty outside the level's build heights. */
    default Optional<BlockState> getBlockStateSafe(LevelReader level, BlockPos pos) {
        if (pos.getY() < level.getMinBuildHeight() || pos.getY() >= level.getMaxBuildHeight())
            return Optional.empty();
        return Optional.of(level.getBlockState(pos));
    }
}
