package dev.brilemex.cues.mixin;

import dev.brilemex.cues.CombatCues;

import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MultiPlayerGameMode.class)
abstract class MultiPlayerGameModeMixin {

    /**
     * HEAD arms the attack before the game sends it, so the damage event that answers it confirms it.
     */
    @Inject(method = "attack", at = @At("HEAD"))
    private void brilemex_cues$attack(Player player, Entity target, CallbackInfo ci) {
        CombatCues.onAttack(target);
    }
}
