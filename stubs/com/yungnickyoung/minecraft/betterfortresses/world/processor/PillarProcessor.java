// Stand-in for the compat target PillarProcessor of another mod: a structure processor whose own processBlock gives the block back unchanged.
package com.yungnickyoung.minecraft.betterfortresses.world.processor;

import com.yungnickyoung.minecraft.yungsapi.api.world.randomize.BlockStateRandomizer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class PillarProcessor {
    public final BlockState targetBlock;
    public final BlockStateRandomizer targetBlockOutput;
    public final BlockStateRandomizer pillarStates;

    public PillarProcessor(BlockState targetBlock, BlockStateRandomizer targetBlockOutput, BlockStateRandomizer pillarStates) {
        this.targetBlock = targetBlock;
        this.targetBlockOutput = targetBlockOutput;
        this.pillarStates = pillarStates;
    }

    /**
     * Returns blockInfoGlobal as given and reads no field, unlike the mod's class, which swaps
     * targetBlock for a targetBlockOutput state and builds pillarStates blocks below it.
     */
    public StructureTemplate.StructureBlockInfo processBlock(LevelReader levelReader, BlockPos jigsawPiecePos, BlockPos jigsawPieceBottomCenterPos,
                                                             StructureTemplate.StructureBlockInfo blockInfoLocal,
                                                             StructureTemplate.StructureBlockInfo blockInfoGlobal,
                                                             StructurePlaceSettings structurePlacementData) {
        return blockInfoGlobal;
    }
}
