package net.drameto.withoutstructures.mixin.compat;

import com.yungnickyoung.minecraft.yungsapi.api.world.randomize.BlockStateRandomizer;
import com.yungnickyoung.minecraft.yungsapi.world.structure.context.StructureContext;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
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
 * Compat: Better Jungle Temples / Better Fortresses.
 *
 * <p>Both use a {@code PillarProcessor} whose {@code targetBlock} marks a pillar.
 *
 * <p>We intercept {@code processBlock}: the marker is replaced by {@code targetBlockOutput} and the
 * column below it is handled by {@link SupportPillarUtil#searchThenFill} using {@code pillarStates}.
 */
@Mixin(targets = {
        "com.yungnickyoung.minecraft.betterjungletemples.world.processor.PillarProcessor",
        "com.yungnickyoung.minecraft.betterfortresses.world.processor.PillarProcessor"
})
public abstract class PillarProcessorMixin {

    /**
     * Stub length passed to {@link SupportPillarUtil#searchThenFill}.
     */
    private static final int STUB_LENGTH = 4;

    // These are shadowed by name and type. Both targeted PillarProcessor classes must declare all
    // three fields for this mixin to apply.
    @Shadow(remap = false) @Final public BlockState targetBlock;
    @Shadow(remap = false) @Final public BlockStateRandomizer targetBlockOutput;
    @Shadow(remap = false) @Final public BlockStateRandomizer pillarStates;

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
        // is() on the block ignores the properties of targetBlock, so any state of that block is
        // treated as a marker.
        if (!blockInfoGlobal.state().is(targetBlock.getBlock())) return; // Not our target block

        // In a WorldGenRegion, only markers in the center chunk are handled here. The rest fall
        // through to the original processor.
        if (levelReader instanceof WorldGenRegion region
                && !region.getCenter().equals(new ChunkPos(blockInfoGlobal.pos()))) return;

        // One random, taken for the marker position, feeds both targetBlockOutput and the pillar
        // supplier. The output draw happens first, and pillar draws continue the same sequence.
        RandomSource random = structurePlacementData.getRandom(blockInfoGlobal.pos());

        StructureTemplate.StructureBlockInfo replaced = new StructureTemplate.StructureBlockInfo(
                blockInfoGlobal.pos(), targetBlockOutput.get(random), blockInfoGlobal.nbt()
        );
        // pillar states are picked with a context spanning only the marker's height
        SupportPillarUtil.searchThenFill(levelReader, replaced.pos(), () -> {
            // A new context is built on each call, and its span covers only the marker's y. A
            // marker at y = 40 gives pieceMinY = pieceMaxY = 40.
            StructureContext ctx = new StructureContext.Builder()
                    .pieceMinY(replaced.pos().getY()).pieceMaxY(replaced.pos().getY()).build();
            return pillarStates.get(random, ctx);
        }, STUB_LENGTH);
        // Setting the return value cancels the original processBlock, which yields the drawn
        // output block.
        cir.setReturnValue(replaced);
    }
}
