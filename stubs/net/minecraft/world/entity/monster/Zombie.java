// Stand-in for Minecraft 1.21.1's Zombie.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Adds nothing to LivingEntity, so it has none of Minecraft's zombie AI.
 */
public class Zombie extends LivingEntity {
    public Zombie(EntityType type, Level level) {
        super(type, level);
    }
}
