// Stand-in for Minecraft's StructureStart: a structure placed in a chunk, valid when it has a box.
package net.minecraft.world.level.levelgen.structure;

import javax.annotation.Nullable;

public class StructureStart {
    public static final StructureStart INVALID_START = new StructureStart(null);

    @Nullable
    private final BoundingBox boundingBox;

    public StructureStart(@Nullable BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }

    public boolean isValid() {
        return boundingBox != null;
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }
}
