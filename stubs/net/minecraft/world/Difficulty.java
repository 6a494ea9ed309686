// Stand-in for Minecraft 1.21.1's Difficulty.
package net.minecraft.world;

public enum Difficulty {
    EASY
}
