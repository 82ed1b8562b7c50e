// Stand-in for the API type StructureContext of the other mods: the height span of the piece being placed.
package com.yungnickyoung.minecraft.yungsapi.world.structure.context;

public class StructureContext {
    public final int pieceMinY;
    public final int pieceMaxY;

    private StructureContext(int pieceMinY, int pieceMaxY) {
        this.pieceMinY = pieceMinY;
        this.pieceMaxY = pieceMaxY;
    }

    public static class Builder {
        private int pieceMinY;
        private int pieceMaxY;

        public Builder pieceMinY(int pieceMinY) {
            this.pieceMinY = pieceMinY;
            return this;
        }

        public Builder pieceMaxY(int pieceMaxY) {
            this.pieceMaxY = pieceMaxY;
            return this;
        }

        public StructureContext build() {
            return new StructureContext(pieceMinY, pieceMaxY);
        }
    }
}
