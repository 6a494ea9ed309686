/*
 * Forwards two entity damage hooks to CombatCues: the end of the damage-event handler, limited to
 * client-side levels, and the start of the hurt animation, which also passes the hit yaw.
 */
package dev.brilemex.cues.mixin;

import dev.brilemex.cues.CombatCues;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
abstract class LivingEntityMixin {

    // Only reacts to damage events on the client side.
    @Inject(method = "handleDamageEvent", at = @At("TAIL"))
    private void brilemex_cues$damaged(DamageSource damageSource, CallbackInfo ci) {
        // The cast through Object is needed because the mixin class is not a LivingEntity subtype
        // at compile time.
        if (((LivingEntity) (Object) this).level().isClientSide()) {
            CombatCues.onDamageEvent((LivingEntity) (Object) this);
        }
    }

    /**
     * Runs at HEAD, before the vanilla hurt animation, and without the client-side check used
     * above.
     */
    @Inject(method = "animateHurt", at = @At("HEAD"))
    private void brilemex_cues$hurt(float yaw, CallbackInfo ci) {
        CombatCues.onHurt((LivingEntity) (Object) this, yaw);
    }
}
