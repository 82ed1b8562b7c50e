// Stand-in for Minecraft's StructureTemplateManager: a parameter type only.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureTemplateManager {
}
