// Stand-in for Minecraft 1.21.1's Screenshot: writes the render target as PNG into screenshots/.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;
import javax.imageio.ImageIO;
import net.minecraft.network.chat.Component;

public class Screenshot {
    /**
     * Writes the PNG on the calling thread, where Minecraft saves it on a background I/O thread.
     */
    public static void grab(File gameDirectory, String name, RenderTarget target, Consumer<Component> messageConsumer) {
        BufferedImage image = new BufferedImage(target.width, target.height, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, target.width, target.height, target.pixels, 0, target.width);
        File file = new File(gameDirectory, "screenshots/" + name);
        try {
            file.getParentFile().mkdirs();
            ImageIO.write(image, "png", file);
            messageConsumer.accept(new Component("Saved screenshot as " + name));
        } catch (IOException e) {
            messageConsumer.accept(new Component("Couldn't save screenshot: " + e.getMessage()));
        }
    }
}
