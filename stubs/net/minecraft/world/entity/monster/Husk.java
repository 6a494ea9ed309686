// Stand-in for Minecraft 1.21.1's Husk, a Zombie.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Husk extends Zombie {
    public Husk(EntityType type, Level level) {
        super(type, level);
    }
}
