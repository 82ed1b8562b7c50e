// Stand-in for Minecraft's RegistryAccess: a parameter type only.
package net.minecraft.core;

public interface RegistryAccess {
}
