// Stand-in for Minecraft's CompoundTag: a block's NBT data, a type only here.
package net.minecraft.nbt;

public class CompoundTag {
}
