// Stand-in for Minecraft 1.21.1's MultiPlayerGameMode: an attack with the iron axe, then the damage event the server sends back.
package net.minecraft.client.multiplayer;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class MultiPlayerGameMode {
    public void attack(Player player, Entity target) {
        if (target instanceof LivingEntity living) {
            living.setHealth(living.getHealth() - 9);
            living.handleDamageEvent(new DamageSource("minecraft:player_attack"));
        }
    }
}
