// Stand-in for Minecraft 1.21.1's GameRules: the stand-in world keeps no rules.
package net.minecraft.world.level;

public class GameRules {
}
