/*
 * Handles magenta stained glass leg markers for the zombie dungeon processor. For a marker in the
 * chunk being generated, it reads the world block already at that spot through getBlockStateSafe.
 * Any block other than air or liquid is kept, while an empty read, air or liquid yields smooth
 * stone. In both cases the column below is passed to SupportPillarUtil.searchThenFill with a
 * supplier drawing from the processor's leg selector, and the chosen block is returned in place of
 * the marker. Infinite support, other blocks and markers outside a WorldGenRegion's centre chunk
 * fall through to the original processBlock.
 */
package net.drameto.withoutstructures.mixin.compat;

import com.yungnickyoung.minecraft.yungsapi.api.world.randomize.BlockStateRandomizer;
import com.yungnickyoung.minecraft.yungsapi.world.structure.processor.ISafeWorldModifier;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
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
 * Compat: Better Dungeons — Zombie Dungeon ({@code ZombieDungeonLegProcessor}).
 *
 * <p>Each {@code magenta_stained_glass} marker keeps the world's solid block at its position, or becomes
 * {@code SMOOTH_STONE} if that spot is air, liquid or unreadable. The column below it is handled by
 * {@link SupportPillarUtil#searchThenFill} using the processor's leg selector.
 */
@Mixin(targets = "com.yungnickyoung.minecraft.betterdungeons.world.processor.zombie_dungeon.ZombieDungeonLegProcessor")
public abstract class ZombieDungeonLegProcessorMixin implements ISafeWorldModifier {

    private static final int STUB_LENGTH = 4;

    /**
     * Target's static leg selector, read only by the fill supplier.
     */
    @Shadow @Final private static BlockStateRandomizer LEG_SELECTOR;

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
        if (blockInfoGlobal.state().getBlock() != Blocks.MAGENTA_STAINED_GLASS) return;

        if (levelReader instanceof WorldGenRegion region
                && !region.getCenter().equals(new ChunkPos(blockInfoGlobal.pos()))) return;

        RandomSource random = structurePlacementData.getRandom(blockInfoGlobal.pos());
        // getBlockStateSafe comes from ISafeWorldModifier, which this mixin implements; an empty
        // Optional is treated the same as air or liquid below.
        Optional<BlockState> blockState = getBlockStateSafe(levelReader, blockInfoGlobal.pos());
        StructureTemplate.StructureBlockInfo replaced;
        // Example: water at the marker gives smooth stone with null nbt, while stone there is kept
        // and carries the marker's nbt.
        if (blockState.isEmpty() || blockState.get().isAir() || blockState.get().liquid()) {
            replaced = new StructureTemplate.StructureBlockInfo(blockInfoGlobal.pos(), Blocks.SMOOTH_STONE.defaultBlockState(), null);
        } else {
            replaced = new StructureTemplate.StructureBlockInfo(blockInfoGlobal.pos(), blockState.get(), blockInfoGlobal.nbt());
        }
        // The random fetched above feeds every leg selector pick for this column.
        SupportPillarUtil.searchThenFill(levelReader, replaced.pos(), () -> LEG_SELECTOR.get(random), STUB_LENGTH);
        // Returning a value cancels the original processBlock.
        cir.setReturnValue(replaced);
    }
}
