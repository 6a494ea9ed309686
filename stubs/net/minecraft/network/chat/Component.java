// Stand-in for Minecraft 1.21.1's Component: a plain text message.
package net.minecraft.network.chat;

public record Component(String text) {
}
