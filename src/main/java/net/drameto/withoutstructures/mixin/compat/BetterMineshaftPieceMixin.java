package net.drameto.withoutstructures.mixin.compat;

import com.yungnickyoung.minecraft.yungsapi.api.world.randomize.BlockStateRandomizer;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.drameto.withoutstructures.Config;
import net.drameto.withoutstructures.util.SupportPillarUtil;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Compat: Better Mineshafts — {@code BetterMineshaftPiece.generateLeg}.
 *
 * <p>Unless infinite support is enabled, the original leg generation is cancelled and the column
 * below the leg is handled by {@link SupportPillarUtil#searchThenFill}, using blocks from the
 * piece's selector.
 */
@Mixin(targets = "com.yungnickyoung.minecraft.bettermineshafts.world.generator.pieces.BetterMineshaftPiece")
public abstract class BetterMineshaftPieceMixin {

    /**
     * Stub length passed to searchThenFill. Every compat mixin in this package uses the same
     * value, 4.
     */
    private static final int STUB_LENGTH = 4;

    @Inject(method = "generateLeg", at = @At("HEAD"), cancellable = true)
    private void withoutstructures$capSupportPillar(
            WorldGenLevel world, RandomSource randomSource, BoundingBox box,
            int x, int z, BlockStateRandomizer selector,
            CallbackInfo ci
    ) {
        // Returning without cancelling lets the original generateLeg run unchanged.
        if (Config.infiniteFoot) return; // true infinite support: never cap or remove supports
        // This cancels at HEAD, so nothing of the original leg is placed. The searchThenFill call
        // below is the only output.
        ci.cancel();
        StructurePiece self = (StructurePiece) (Object) this;
        // Uses y = -1 together with the leg's own x and z.
        BlockPos.MutableBlockPos pos = SupportPillarUtil.worldPos(self, x, -1, z);
        // The piece's bounding box is passed through, and the supplier draws from the selector
        // again on every call instead of fixing one state.
        SupportPillarUtil.searchThenFill(world, pos, box, () -> selector.get(randomSource), STUB_LENGTH);
    }
}
