// Stand-in for Minecraft's StructureSet: here only its entry, the structure that a placement tries.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.Holder;

public class StructureSet {
    public record StructureSelectionEntry(Holder<Structure> structure) {
    }
}
