/*
 * Replaces the small dungeon leg processor's handling of yellow stained glass markers. When
 * infinite support is off and the marker lies in the chunk a WorldGenRegion is generating, the
 * handler returns mossy cobblestone at the marker. It also asks SupportPillarUtil.searchThenFill
 * to deal with the column below, drawing blocks from the processor's stone brick selector rather
 * than using mossy cobblestone. Anything else returns early, so the original processBlock runs.
 */
package net.drameto.withoutstructures.mixin.compat;

import com.yungnickyoung.minecraft.yungsapi.api.world.randomize.BlockStateRandomizer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.drameto.withoutstructures.Config;
import net.drameto.withoutstructures.util.SupportPillarUtil;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Compat: Better Dungeons — Small Overworld Dungeon ({@code small_dungeon.SmallDungeonLegProcessor}).
 *
 * <p>Each {@code yellow_stained_glass} marker becomes {@code MOSSY_COBBLESTONE}, and the column below
 * it is handled by {@link SupportPillarUtil#searchThenFill} using the processor's stone brick selector.
 */
@Mixin(targets = "com.yungnickyoung.minecraft.betterdungeons.world.processor.small_dungeon.SmallDungeonLegProcessor")
public abstract class SmallDungeonLegProcessorMixin {

    private static final int STUB_LENGTH = 4;

    /**
     * Shadow of the target's static stone brick selector; only the fill lambda reads it.
     */
    @Shadow @Final private static BlockStateRandomizer STONE_BRICK_SELECTOR;

    @Inject(method = "processBlock", at = @At("HEAD"), cancellable = true)
    private void withoutstructures$capSupportPillar(
            LevelReader levelReader,
            BlockPos jigsawPiecePos,
            BlockPos jigsawPieceBottomCenterPos,
            StructureTemplate.StructureBlockInfo blockInfoLocal,
            StructureTemplate.StructureBlockInfo blockInfoGlobal,
            StructurePlaceSettings structurePlacementData,
            CallbackInfoReturnable<StructureTemplate.StructureBlockInfo> cir
    ) {
        if (Config.infiniteFoot) return; // true infinite support: never cull/generate supports
        if (blockInfoGlobal.state().getBlock() != Blocks.YELLOW_STAINED_GLASS) return;

        // The chunk test compares floored chunk coordinates: z=-17 maps to chunk -2, not -1.
        // Readers that are not a WorldGenRegion always proceed.
        if (levelReader instanceof WorldGenRegion region
                && !region.getCenter().equals(new ChunkPos(blockInfoGlobal.pos()))) return;

        // Fetched once, so every stone brick pick for this column uses the same random.
        RandomSource random = structurePlacementData.getRandom(blockInfoGlobal.pos());

        // The marker itself becomes mossy cobblestone with no nbt, unlike the stone brick picks
        // used for the column.
        StructureTemplate.StructureBlockInfo replaced = new StructureTemplate.StructureBlockInfo(
                blockInfoGlobal.pos(), Blocks.MOSSY_COBBLESTONE.defaultBlockState(), null
        );
        SupportPillarUtil.searchThenFill(levelReader, replaced.pos(), () -> STONE_BRICK_SELECTOR.get(random), STUB_LENGTH);
        // Setting the value cancels the original processBlock for this marker.
        cir.setReturnValue(replaced);
    }
}
