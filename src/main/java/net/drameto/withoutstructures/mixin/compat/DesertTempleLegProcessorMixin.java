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
 * Compat: Better Desert Temples — {@code YellowStainedGlassProcessor} (the support-pillar processor).
 *
 * <p>We intercept {@code processBlock}: each {@code yellow_stained_glass} marker becomes sandstone and
 * the column below it is handled by {@link SupportPillarUtil#searchThenFill} with sandstone.
 * Markers outside the center chunk of a {@link WorldGenRegion} are left to the original processor.
 */
@Mixin(targets = "com.yungnickyoung.minecraft.betterdeserttemples.world.processor.YellowStainedGlassProcessor")
public abstract class DesertTempleLegProcessorMixin {

    /**
     * Stub length passed to searchThenFill, the same value used by the other compat mixins.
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
        // Returning without setting a value lets the original processBlock run.
        if (Config.infiniteFoot) return; // true infinite support: never cull/generate supports
        // Only the block is compared, so any state of yellow stained glass counts. All other
        // blocks go to the original processor.
        if (blockInfoGlobal.state().getBlock() != Blocks.YELLOW_STAINED_GLASS) return;
        // Only a WorldGenRegion has a center chunk to test, so other readers always reach the
        // replacement. Markers in a neighbouring chunk fall through to the original processor.
        if (levelReader instanceof WorldGenRegion region
                && !region.getCenter().equals(new ChunkPos(blockInfoGlobal.pos()))) return;

        // The marker's position and NBT are kept; only the state becomes sandstone.
        StructureTemplate.StructureBlockInfo replaced = new StructureTemplate.StructureBlockInfo(
                blockInfoGlobal.pos(), Blocks.SANDSTONE.defaultBlockState(), blockInfoGlobal.nbt()
        );
        SupportPillarUtil.searchThenFill(levelReader, replaced.pos(), () -> Blocks.SANDSTONE.defaultBlockState(), STUB_LENGTH);
        // Setting a return value cancels the original processBlock, which then yields the
        // sandstone block in place of the marker.
        cir.setReturnValue(replaced);
    }
}
