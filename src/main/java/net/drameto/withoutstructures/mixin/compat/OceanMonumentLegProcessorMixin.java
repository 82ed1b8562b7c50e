/*
 * Intercepts the monument leg processor's per-block hook. Each blue stained glass marker in the
 * chunk being generated is returned as a prismarine brick block, and the column below it is handed
 * to SupportPillarUtil.searchThenFill. Other blocks and markers outside a WorldGenRegion's centre
 * chunk fall through to the original processBlock, because the handler returns without setting a
 * value. So does every block while infinite support is on.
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
 * Compat: Better Ocean Monuments — {@code LegProcessor}.
 *
 * <p>Each {@code blue_stained_glass} marker is replaced with a {@code PRISMARINE_BRICKS} leg block.
 *
 * <p>We intercept {@code processBlock} and handle the column below the marker
 * with {@link SupportPillarUtil#searchThenFill}.
 */
@Mixin(targets = "com.yungnickyoung.minecraft.betteroceanmonuments.world.processor.LegProcessor")
public abstract class OceanMonumentLegProcessorMixin {

    /**
     * Passed unchanged as the last argument of searchThenFill; each leg mixin shown here uses 4.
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
        if (blockInfoGlobal.state().getBlock() != Blocks.BLUE_STAINED_GLASS) return;
        // A marker at x=37, z=-5 lies in chunk (2, -1), so unless the region is centred there, the
        // original processor handles it. Readers that are not a WorldGenRegion skip this test.
        if (levelReader instanceof WorldGenRegion region
                && !region.getCenter().equals(new ChunkPos(blockInfoGlobal.pos()))) return;

        StructureTemplate.StructureBlockInfo replaced = new StructureTemplate.StructureBlockInfo(
                blockInfoGlobal.pos(), Blocks.PRISMARINE_BRICKS.defaultBlockState(), blockInfoGlobal.nbt()
        );
        // A supplier rather than a state is passed, so the brick state is produced only when
        // searchThenFill calls it.
        SupportPillarUtil.searchThenFill(levelReader, replaced.pos(), () -> Blocks.PRISMARINE_BRICKS.defaultBlockState(), STUB_LENGTH);
        // Setting the return value also cancels the original processBlock, so the marker is not
        // placed as glass.
        cir.setReturnValue(replaced);
    }
}
