// Stand-in for Minecraft 1.21.1's Screen: a menu that the stand-in client shows instead of a world.
package net.minecraft.client.gui.screens;

public class Screen {
}
