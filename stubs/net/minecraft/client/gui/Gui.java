// Stand-in for Minecraft 1.21.1's Gui: in a world it draws only the crosshair, a small plus.
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.components.ChatComponent;

public class Gui {
    private final ChatComponent chat = new ChatComponent();

    public ChatComponent getChat() {
        return chat;
    }

    public void render(GuiGraphics g, DeltaTracker deltaTracker) {
        renderCrosshair(g, deltaTracker);
    }

    private void renderCrosshair(GuiGraphics g, DeltaTracker deltaTracker) {
        int cx = g.guiWidth() / 2;
        int cy = g.guiHeight() / 2;
        g.fill(cx - 4, cy, cx + 5, cy + 1, 0xFFFFFFFF);
        g.fill(cx, cy - 4, cx + 1, cy + 5, 0xFFFFFFFF);
    }
}
