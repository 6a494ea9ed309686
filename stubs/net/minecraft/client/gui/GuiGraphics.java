// Stand-in for Minecraft 1.21.1's GuiGraphics: blends ARGB rectangles into a render target, one pixel per GUI pixel.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderTarget;

public class GuiGraphics {
    private final RenderTarget target;

    public GuiGraphics(RenderTarget target) {
        this.target = target;
    }

    public int guiWidth() {
        return target.width;
    }

    public int guiHeight() {
        return target.height;
    }

    /**
     * Blends into the pixel array at once, where Minecraft queues the quad for the GPU to draw.
     */
    public void fill(int x1, int y1, int x2, int y2, int colour) {
        int a = colour >>> 24;
        for (int y = Math.max(0, Math.min(y1, y2)); y < Math.min(target.height, Math.max(y1, y2)); y++) {
            for (int x = Math.max(0, Math.min(x1, x2)); x < Math.min(target.width, Math.max(x1, x2)); x++) {
                int dst = target.pixels[y * target.width + x];
                int out = 0xFF000000;
                for (int shift = 0; shift < 24; shift += 8) {
                    int s = colour >> shift & 0xFF;
                    int d = dst >> shift & 0xFF;
                    out |= (s * a + d * (255 - a)) / 255 << shift;
                }
                target.pixels[y * target.width + x] = out;
            }
        }
    }
}
