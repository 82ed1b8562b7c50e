// Stand-in for the API type BlockStateRandomizer of the other mods: picks one of its block states.
package com.yungnickyoung.minecraft.yungsapi.api.world.randomize;

import com.yungnickyoung.minecraft.yungsapi.world.structure.context.StructureContext;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class BlockStateRandomizer {
    private final BlockState[] states;

    public BlockStateRandomizer(BlockState... states) {
        this.states = states;
    }

    public BlockState get(RandomSource random) {
        return states[random.nextInt(states.length)];
    }

    public BlockState get(RandomSource random, StructureContext context) {
        return get(random);
    }
}
