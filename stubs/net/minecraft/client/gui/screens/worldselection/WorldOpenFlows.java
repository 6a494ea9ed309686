// Stand-in for Minecraft 1.21.1's WorldOpenFlows: opens or creates a world in saves/.
package net.minecraft.client.gui.screens.worldselection;

import java.util.function.Function;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.levelgen.WorldDimensions;
import net.minecraft.world.level.levelgen.WorldOptions;

public class WorldOpenFlows {
    private final Minecraft minecraft;

    public WorldOpenFlows(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void openWorld(String name, Runnable onFail) {
        if (minecraft.getLevelSource().levelExists(name)) {
            minecraft.openLevel();
        } else {
            onFail.run();
        }
    }

    /**
     * Ignores settings, options and lastScreen and builds no registries, where Minecraft creates
     * the world from them.
     */
    public void createFreshLevel(String name, LevelSettings settings, WorldOptions options,
            Function<RegistryAccess, WorldDimensions> dimensionsGetter, Screen lastScreen) {
        dimensionsGetter.apply(RegistryAccess.EMPTY);
        minecraft.getLevelSource().getLevelPath(name).mkdirs();
        minecraft.openLevel();
    }
}
