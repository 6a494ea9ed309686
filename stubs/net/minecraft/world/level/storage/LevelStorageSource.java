// Stand-in for Minecraft 1.21.1's LevelStorageSource: worlds are the folders in saves/.
package net.minecraft.world.level.storage;

import java.io.File;

public class LevelStorageSource {
    private final File savesDirectory;

    public LevelStorageSource(File savesDirectory) {
        this.savesDirectory = savesDirectory;
    }

    public File getLevelPath(String name) {
        return new File(savesDirectory, name);
    }

    public boolean levelExists(String name) {
        return getLevelPath(name).isDirectory();
    }
}
