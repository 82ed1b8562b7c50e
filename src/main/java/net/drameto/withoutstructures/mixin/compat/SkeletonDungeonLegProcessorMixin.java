/*
 * Takes over the skeleton dungeon leg processor's per-block hook. A blue stained glass marker in
 * the chunk being generated is returned as plain cobblestone, and the column beneath it is passed
 * to SupportPillarUtil.searchThenFill with blocks from the processor's own cobble selector.
 * Non-marker blocks and markers outside a WorldGenRegion's centre chunk return early and reach the
 * original processBlock unchanged. So does every block while infinite support is enabled.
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
 * Compat: Better Dungeons — Skeleton Dungeon ({@code SkeletonDungeonLegProcessor}).
 *
 * <p>Each {@code blue_stained_glass} leg marker is replaced by {@code COBBLESTONE}.
 *
 * <p>We intercept {@code processBlock} and handle the column below the marker with
 * {@link SupportPillarUtil#searchThenFill}, using the processor's cobble selector.
 */
@Mixin(targets = "com.yungnickyoung.minecraft.betterdungeons.world.processor.skeleton_dungeon.SkeletonDungeonLegProcessor")
public abstract class SkeletonDungeonLegProcessorMixin {

    private static final int STUB_LENGTH = 4;

    /**
     * Binds to the target's private static selector so the fill lambda below can draw from it.
     */
    @Shadow @Final private static BlockStateRandomizer COBBLE_SELECTOR;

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
        if (blockInfoGlobal.state().getBlock() != Blocks.BLUE_STAINED_GLASS) return;

        // Only the region's centre chunk is handled here; for example, a marker at x=-1, z=16 sits
        // in chunk (-1, 1). Any other kind of reader skips this test.
        if (levelReader instanceof WorldGenRegion region
                && !region.getCenter().equals(new ChunkPos(blockInfoGlobal.pos()))) return;

        // Fetched once per marker and shared by every selector call the lambda makes for this
        // column.
        RandomSource random = structurePlacementData.getRandom(blockInfoGlobal.pos());

        // Null nbt means the cobblestone carries no block-entity data over from the marker.
        StructureTemplate.StructureBlockInfo replaced = new StructureTemplate.StructureBlockInfo(
                blockInfoGlobal.pos(), Blocks.COBBLESTONE.defaultBlockState(), null
        );
        SupportPillarUtil.searchThenFill(levelReader, replaced.pos(), () -> COBBLE_SELECTOR.get(random), STUB_LENGTH);
        // The return value cancels the original method, so its own leg handling does not also run
        // for this marker.
        cir.setReturnValue(replaced);
    }
}
