// Stand-in for Minecraft's StructureManager: a parameter type only.
package net.minecraft.world.level;

public class StructureManager {
}
