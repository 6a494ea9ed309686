// Stand-in for Minecraft 1.21.1's WorldDimensions: the stand-in world has no terrain.
package net.minecraft.world.level.levelgen;

public class WorldDimensions {
}
