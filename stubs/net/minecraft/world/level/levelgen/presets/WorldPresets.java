// Stand-in for Minecraft 1.21.1's WorldPresets.
package net.minecraft.world.level.levelgen.presets;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.levelgen.WorldDimensions;

public class WorldPresets {
    public static WorldDimensions createNormalWorldDimensions(RegistryAccess registries) {
        return new WorldDimensions();
    }
}
