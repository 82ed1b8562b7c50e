// Stand-in for Minecraft's ChunkGenerator: here only the attempt to generate one structure in a chunk.
package net.minecraft.world.level.chunk;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.SectionPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class ChunkGenerator {
    /** True when the entry's structure was placed in the chunk. */
    public boolean tryGenerateStructure(StructureSet.StructureSelectionEntry entry, StructureManager structureManager,
                                        RegistryAccess registryAccess, RandomState randomState,
                                        StructureTemplateManager structureTemplateManager, long seed,
                                        ChunkAccess chunkAccess, ChunkPos chunkPos, SectionPos sectionPos) {
        StructureStart structureStart = entry.structure().value().generate(chunkPos);
        return structureStart.isValid();
    }
}
