/*
 * Starts the demo through the stub host's NeoForge path with a world named arena already in saves,
 * and checks that no other world was created.
 */
package dev.brilemex.cues;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubhost.Host;

/** The demo, started as NeoForge starts the mod, in a JVM of its own, on an existing world. */
class NeoForgeStartTest {

    @Test
    void demoOpensTheExistingWorld(@TempDir Path dir) throws Exception {
        // With this line the stub Options turn onboarding off, so the client opens on the title
        // screen.
        Files.writeString(dir.resolve("options.txt"), "onboardAccessibility:false\n");
        Path world = Files.createDirectories(dir.resolve("saves/arena"));
        System.setProperty("brilemex_cues.demo", "true");
        System.setProperty("brilemex_cues.demo.world", "arena");
        Host.main(new String[] {"neoforge", dir.toString()});

        try (Stream<Path> shots = Files.list(dir.resolve("screenshots"))) {
            assertEquals(6 + 41, shots.count());
        }
        try (Stream<Path> worlds = Files.list(dir.resolve("saves"))) {
            assertEquals(List.of(world), worlds.toList());
        }
    }
}
