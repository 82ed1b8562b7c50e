/*
 * For the small nether dungeon leg processor, each orange terracotta marker in the chunk being
 * generated is returned as nether bricks. SupportPillarUtil.searchThenFill receives the marker
 * position and a supplier that always yields nether bricks. When infinite support is on, when the
 * block is not the marker, or when it lies outside a WorldGenRegion's centre chunk, the handler
 * returns without a value and the original processBlock runs.
 */
package net.drameto.withoutstructures.mixin.compat;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.drameto.withoutstructures.Config;
import net.drameto.withoutstructures.util.SupportPillarUtil;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Compat: Better Dungeons — Small Nether Dungeon ({@code SmallNetherDungeonLegProcessor}).
 *
 * <p>Each {@code orange_terracotta} marker becomes {@code NETHER_BRICKS}, and the column below it is
 * handled by {@link SupportPillarUtil#searchThenFill} with nether bricks.
 */
@Mixin(targets = "com.yungnickyoung.minecraft.betterdungeons.world.processor.small_nether_dungeon.SmallNetherDungeonLegProcessor")
public abstract class SmallNetherDungeonLegProcessorMixin {

    /**
     * Last argument of searchThenFill, the same 4 used by the other leg mixins.
     */
    private static final int STUB_LENGTH = 4;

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
        if (blockInfoGlobal.state().getBlock() != Blocks.ORANGE_TERRACOTTA) return;

        // Markers in neighbouring chunks are skipped: x=16 is already chunk 1, so a region centred
        // on chunk 0 leaves that marker to the original code.
        if (levelReader instanceof WorldGenRegion region
                && !region.getCenter().equals(new ChunkPos(blockInfoGlobal.pos()))) return;

        // Null nbt drops any block-entity data the marker had.
        StructureTemplate.StructureBlockInfo replaced = new StructureTemplate.StructureBlockInfo(
                blockInfoGlobal.pos(), Blocks.NETHER_BRICKS.defaultBlockState(), null
        );
        // No random is fetched here because the supplier returns a fixed state.
        SupportPillarUtil.searchThenFill(levelReader, replaced.pos(), () -> Blocks.NETHER_BRICKS.defaultBlockState(), STUB_LENGTH);
        // Setting the return value also cancels the original processBlock.
        cir.setReturnValue(replaced);
    }
}
