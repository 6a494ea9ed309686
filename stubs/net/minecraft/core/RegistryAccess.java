// Stand-in for Minecraft 1.21.1's RegistryAccess: the stand-in has no registries.
package net.minecraft.core;

public interface RegistryAccess {
    RegistryAccess EMPTY = new RegistryAccess() { };
}
