/*
 * Replaces the mineshaft corridor's fillColumnDown whenever Config.infiniteFoot is false. The
 * vanilla body is cancelled and the piece-local coordinates are turned into a world position
 * through SupportPillarUtil.worldPos. If that position lies inside the box,
 * SupportPillarUtil.searchThenFill receives the level, position, box, a supplier of the given
 * state and STUB_LENGTH 4.
 */
package net.drameto.withoutstructures.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.structures.MineshaftPieces;
import net.drameto.withoutstructures.Config;
import net.drameto.withoutstructures.util.SupportPillarUtil;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MineshaftPieces.MineShaftCorridor.class)
public abstract class MineShaftPieceMixin {

    @Unique
    private static final int STUB_LENGTH = 4;

    @Inject(
        method = "fillColumnDown",
        at = @At("HEAD"),
        cancellable = true
    )
    private void withoutstructures$capSupportPillar(
        final WorldGenLevel level,
        final BlockState state,
        final int x, final int y, final int z,
        final BoundingBox box,
        final CallbackInfo ci
    ) {
        // With infiniteFoot true the vanilla method runs unchanged.
        if (Config.infiniteFoot)
            return;

        // Cancelling before the box check means a position outside the box places nothing at all.
        ci.cancel();

        // The double cast is needed because this mixin class is not a StructurePiece subtype at
        // compile time; at runtime the instance is the corridor.
        final StructurePiece self = (StructurePiece)(Object)this;
        final BlockPos.MutableBlockPos pos = SupportPillarUtil.worldPos(self, x, y, z);
        if (!box.isInside(pos))
            return;

        SupportPillarUtil.searchThenFill(level, pos, box, () -> state, STUB_LENGTH);
    }
}
