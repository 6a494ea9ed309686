// Stand-in for Minecraft 1.21.1's RenderTarget: an ARGB image in memory.
package com.mojang.blaze3d.pipeline;

public class RenderTarget {
    public final int width;
    public final int height;
    public final int[] pixels;

    public RenderTarget(int width, int height) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public void clear(int colour) {
        java.util.Arrays.fill(pixels, colour);
    }
}
