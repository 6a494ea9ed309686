// Stand-in for Minecraft 1.21.1's LivingEntity: health, and a body that stays 20 ticks after death.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private float health = 20;
    private int deathTime;

    public LivingEntity(EntityType type, Level level) {
        super(type, level);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, health);
    }

    public boolean isDeadOrDying() {
        return health <= 0;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0;
    }

    @Override
    public void tick() {
        if (isDeadOrDying() && ++deathTime >= 20) {
            removed = true;
        }
    }

    /** Client side: the server said that this entity took damage. */
    public void handleDamageEvent(DamageSource damageSource) {
    }

    /** Client side: the hurt animation, with the direction the damage came from. */
    public void animateHurt(float yaw) {
    }
}
