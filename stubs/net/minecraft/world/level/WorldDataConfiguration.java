// Stand-in for Minecraft 1.21.1's WorldDataConfiguration: the stand-in world has no data packs.
package net.minecraft.world.level;

public class WorldDataConfiguration {
    public static final WorldDataConfiguration DEFAULT = new WorldDataConfiguration();
}
