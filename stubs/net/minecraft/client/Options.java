// Stand-in for Minecraft 1.21.1's Options: only the accessibility onboarding flag, kept in options.txt.
package net.minecraft.client;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

public class Options {
    public boolean onboardAccessibility = true;
    private final File file;

    public Options(File gameDirectory) {
        file = new File(gameDirectory, "options.txt");
        try {
            onboardAccessibility = !file.exists() || !Files.readAllLines(file.toPath()).contains("onboardAccessibility:false");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Writes only this flag and replaces the file, where Minecraft writes every option.
     */
    public void save() {
        try {
            Files.writeString(file.toPath(), "onboardAccessibility:" + onboardAccessibility + "\n");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
