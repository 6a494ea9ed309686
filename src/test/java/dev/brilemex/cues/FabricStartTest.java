/*
 * Runs the demo through the stub host's Fabric path and checks the screenshots it saved by
 * sampling pixels near the crosshair at (160, 120), plus the log line for the killed husk.
 */
package dev.brilemex.cues;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubhost.Host;

/** The demo, started as Fabric starts the mod, in a JVM of its own. */
class FabricStartTest {

    /**
     * A pixel counts as red when the red channel beats the larger of green and blue by more than
     * 80: 0xFF2020 gives 255 - 32 = 223.
     */
    private static boolean red(BufferedImage image, int x, int y) {
        int rgb = image.getRGB(x, y);
        return (rgb >> 16 & 0xFF) - Math.max(rgb >> 8 & 0xFF, rgb & 0xFF) > 80;
    }

    @Test
    void demoShowsTheMarks(@TempDir Path dir) throws Exception {
        System.setProperty("brilemex_cues.demo", "true");
        // The simple logger reads this property when its first logger is made, so it must be set
        // before Host.main.
        System.setProperty("org.slf4j.simpleLogger.logFile", dir.resolve("log.txt").toString());
        Host.main(new String[] {"fabric", dir.toString()});

        File shots = dir.resolve("screenshots").toFile();
        int hit = ImageIO.read(new File(shots, "demo-01-acerto.png")).getRGB(166, 126);
        assertTrue((hit >> 16 & 0xFF) > 200 && (hit >> 8 & 0xFF) > 200, "white X");
        assertTrue(red(ImageIO.read(new File(shots, "demo-02-abate.png")), 166, 126), "red X");
        assertTrue(red(ImageIO.read(new File(shots, "demo-03-dano-atras.png")), 160, 148), "arc below");
        assertTrue(red(ImageIO.read(new File(shots, "demo-04-dano-esquerda.png")), 132, 120), "arc left");
        assertTrue(Files.readString(dir.resolve("log.txt")).contains("demo 02-abate: husk health 0.0 dying true"));
    }
}
