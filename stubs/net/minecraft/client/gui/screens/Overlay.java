// Stand-in for Minecraft 1.21.1's Overlay, such as the loading overlay; the stand-in client shows none.
package net.minecraft.client.gui.screens;

public class Overlay {
}
