// Stand-in for Minecraft's StructurePlaceSettings: how a template is placed; here, the random of a position.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public class StructurePlaceSettings {
    public RandomSource getRandom(BlockPos pos) {
        return RandomSource.create(pos.hashCode());
    }
}
