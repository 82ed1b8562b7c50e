// Stand-in for the compat target SkeletonDungeonLegProcessor of another mod: a structure processor whose own processBlock gives the block back unchanged.
package com.yungnickyoung.minecraft.betterdungeons.world.processor.skeleton_dungeon;

import com.yungnickyoung.minecraft.yungsapi.api.world.randomize.BlockStateRandomizer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class SkeletonDungeonLegProcessor {
    private static final BlockStateRandomizer COBBLE_SELECTOR =
            new BlockStateRandomizer(Blocks.COBBLESTONE.defaultBlockState(), Blocks.MOSSY_COBBLESTONE.defaultBlockState());

    /**
     * The stub returns blockInfoGlobal as given, unlike the mod's class, which replaces its marker
     * block and builds a leg of blocks down from it.
     */
    public StructureTemplate.StructureBlockInfo processBlock(LevelReader levelReader, BlockPos jigsawPiecePos, BlockPos jigsawPieceBottomCenterPos,
                                                             StructureTemplate.StructureBlockInfo blockInfoLocal,
                                                             StructureTemplate.StructureBlockInfo blockInfoGlobal,
                                                             StructurePlaceSettings structurePlacementData) {
        return blockInfoGlobal;
    }
}
