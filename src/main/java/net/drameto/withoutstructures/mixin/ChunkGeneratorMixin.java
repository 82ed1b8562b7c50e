/*
 * Hooks ChunkGenerator.tryGenerateStructure at two points to keep configured structures from being
 * placed. At method entry, a structure whose id is in Config.disabledStructures makes the method
 * return false at once. Later, each StructureStart stored into the method's local is checked
 * against the global floor and the per-structure floor, and replaced with
 * StructureStart.INVALID_START when its bounding box starts too low. Both hooks read Config's
 * static fields, so they follow the latest config load, and both take the id from the holder's
 * registry key.
 */
package net.drameto.withoutstructures.mixin;

import javax.annotation.Nullable;

import com.mojang.logging.LogUtils;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.SectionPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.drameto.withoutstructures.Config;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ChunkGenerator.class)
public abstract class ChunkGeneratorMixin {

    @Unique
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Setting the return value on a cancellable head injection skips the whole vanilla body, so no
     * StructureStart is generated for a disabled structure.
     */
    @Inject(method = "tryGenerateStructure", at = @At("HEAD"), cancellable = true)
    private void withoutstructures$blockDisabledStructures(final StructureSet.StructureSelectionEntry entry,
                                                           final StructureManager structureManager,
                                                           final RegistryAccess registryAccess,
                                                           final RandomState randomState,
                                                           final StructureTemplateManager structureTemplateManager,
                                                           final long seed,
                                                           final ChunkAccess chunkAccess,
                                                           final ChunkPos chunkPos,
                                                           final SectionPos sectionPos,
                                                           final CallbackInfoReturnable<Boolean> cir) {
        final ResourceLocation id = withoutstructures$idOf(entry);
        // A structure without a registry key gives a null id and is never blocked here.
        if (id != null && Config.disabledStructures.contains(id)) {
            LOGGER.debug("Without Structures: blocked disabled structure {} at {}", id, chunkPos);
            cir.setReturnValue(false);
        }
    }

    /**
     * Intercepts the StructureStart value as it is stored in the method's local variable, so the
     * code that follows uses whatever this returns.
     */
    @ModifyVariable(
            method = "tryGenerateStructure",
            at = @At("STORE")
    )
    private StructureStart withoutstructures$enforceHeightFloor(final StructureStart structureStart,
                                                                 final StructureSet.StructureSelectionEntry entry,
                                                                 final StructureManager structureManager,
                                                                 final RegistryAccess registryAccess,
                                                                 final RandomState randomState,
                                                                 final StructureTemplateManager structureTemplateManager,
                                                                 final long seed,
                                                                 final ChunkAccess chunkAccess,
                                                                 final ChunkPos chunkPos,
                                                                 final SectionPos sectionPos) {
        // Already-invalid starts are passed through without reading their bounding box.
        if (!structureStart.isValid())
            return structureStart;

        final int minY = structureStart.getBoundingBox().minY();
        final ResourceLocation id = withoutstructures$idOf(entry);

        // The global floor is checked first and applies even when the id is null. With
        // StructureSpawnHeight 0, a start whose box has minY -20 is replaced; at the default -64,
        // a box starting at -64 passes because the comparison is strict.
        if (minY < Config.structureSpawnHeight) {
            LOGGER.debug("Without Structures: blocked structure {} at {} (minY {} < global floor {})",
                    id, chunkPos, minY, Config.structureSpawnHeight);
            return StructureStart.INVALID_START;
        }

        // The per-structure floor is strict too: with "minecraft:buried_treasure 120", minY 118 is
        // blocked and minY 120 is kept. Unlisted structures get a null floor and pass.
        final Integer floor = id == null ? null : Config.heightFloors.get(id);
        if (floor != null && minY < floor) {
            LOGGER.debug("Without Structures: blocked structure {} at {} (minY {} < floor {})", id, chunkPos, minY, floor);
            return StructureStart.INVALID_START;
        }

        return structureStart;
    }

    @Unique
    @Nullable
    private static ResourceLocation withoutstructures$idOf(final StructureSet.StructureSelectionEntry entry) {
        return entry.structure().unwrapKey()
                .map(k -> k.location())
                .orElse(null);
    }
}
