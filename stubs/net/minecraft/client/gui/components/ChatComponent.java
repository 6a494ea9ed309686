// Stand-in for Minecraft 1.21.1's ChatComponent: the stand-in client shows no chat, so there is nothing to clear.
package net.minecraft.client.gui.components;

public class ChatComponent {
    public void clearMessages(boolean clearSentMessageHistory) {
    }
}
