// Stand-in for Minecraft's SectionPos: a parameter type only.
package net.minecraft.core;

public class SectionPos {
}
