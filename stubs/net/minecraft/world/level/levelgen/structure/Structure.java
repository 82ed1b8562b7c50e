// Stand-in for Minecraft's Structure: a kind of structure; here one that starts at a fixed height.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.world.level.ChunkPos;

public class Structure {
    private final int minY;

    public Structure(int minY) {
        this.minY = minY;
    }

    /** The start of this structure in the chunk: a 16-block cube from its height up. */
    public StructureStart generate(ChunkPos chunkPos) {
        int x = chunkPos.x << 4;
        int z = chunkPos.z << 4;
        return new StructureStart(new BoundingBox(x, minY, z, x + 15, minY + 15, z + 15));
    }
}
