// Stand-in for the compat target BetterMineshaftPiece of another mod: a piece whose own generateLeg places nothing.
package com.yungnickyoung.minecraft.bettermineshafts.world.generator.pieces;

import com.yungnickyoung.minecraft.yungsapi.api.world.randomize.BlockStateRandomizer;

import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public class BetterMineshaftPiece extends StructurePiece {
    public BetterMineshaftPiece(BoundingBox boundingBox, Direction orientation) {
        super(boundingBox, orientation);
    }

    @Override
    public void postProcess(WorldGenLevel level, BoundingBox box) {
    }

    /**
     * Places nothing in this stub, unlike the mod's piece, which fills a leg of selector blocks
     * downward.
     */
    public void generateLeg(WorldGenLevel world, RandomSource randomSource, BoundingBox box, int x, int z, BlockStateRandomizer selector) {
    }
}
