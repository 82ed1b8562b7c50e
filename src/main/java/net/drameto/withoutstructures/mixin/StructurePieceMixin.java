/*
 * Applies the same cap as the corridor mixin to the base StructurePiece.fillColumnDown, so any
 * piece using the inherited method is covered. When Config.infiniteFoot is false the vanilla body
 * is cancelled, the piece coordinates are converted with the shadowed getWorldPos, and a position
 * inside the box is passed to SupportPillarUtil.searchThenFill with STUB_LENGTH.
 */
package net.drameto.withoutstructures.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.drameto.withoutstructures.Config;
import net.drameto.withoutstructures.util.SupportPillarUtil;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(StructurePiece.class)
public abstract class StructurePieceMixin {

    /** Length (in blocks) at which support pillars are capped. */
    @Unique
    private static final int STUB_LENGTH = 4;

    /**
     * Binds to StructurePiece's own getWorldPos, which turns piece-local coordinates into a world
     * position.
     */
    @Shadow
    protected abstract BlockPos.MutableBlockPos getWorldPos(int x, int y, int z);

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
        if (Config.infiniteFoot)
            return;

        // Cancelling first means a position outside the box places nothing, rather than falling
        // back to the vanilla column.
        ci.cancel();

        final BlockPos.MutableBlockPos pos = getWorldPos(x, y, z);
        if (!box.isInside(pos))
            return;

        SupportPillarUtil.searchThenFill(level, pos, box, () -> state, STUB_LENGTH);
    }
}
