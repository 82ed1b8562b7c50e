// Stand-in for Minecraft's RandomState: a parameter type only.
package net.minecraft.world.level.levelgen;

public class RandomState {
}
