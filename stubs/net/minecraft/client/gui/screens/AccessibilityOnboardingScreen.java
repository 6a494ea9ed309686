// Stand-in for Minecraft 1.21.1's AccessibilityOnboardingScreen, shown first until the options say it was done.
package net.minecraft.client.gui.screens;

public class AccessibilityOnboardingScreen extends Screen {
}
