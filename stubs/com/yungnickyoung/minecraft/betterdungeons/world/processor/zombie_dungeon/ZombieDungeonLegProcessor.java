// Stand-in for the compat target ZombieDungeonLegProcessor of another mod: a structure processor whose own processBlock gives the block back unchanged.
package com.yungnickyoung.minecraft.betterdungeons.world.processor.zombie_dungeon;

import com.yungnickyoung.minecraft.yungsapi.api.world.randomize.BlockStateRandomizer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class ZombieDungeonLegProcessor {
    private static final BlockStateRandomizer LEG_SELECTOR =
            new BlockStateRandomizer(Blocks.COBBLESTONE.defaultBlockState(), Blocks.STONE_BRICKS.defaultBlockState());

    /**
     * The stub hands blockInfoGlobal back untouched, unlike the mod's class, which replaces its
     * marker block and places a leg beneath it.
     */
    public StructureTemplate.StructureBlockInfo processBlock(LevelReader levelReader, BlockPos jigsawPiecePos, BlockPos jigsawPieceBottomCenterPos,
                                                             StructureTemplate.StructureBlockInfo blockInfoLocal,
                                                             StructureTemplate.StructureBlockInfo blockInfoGlobal,
                                                             StructurePlaceSettings structurePlacementData) {
        return blockInfoGlobal;
    }
}
