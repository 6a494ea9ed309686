/*
 * Runs the mod's per-tick updates after each client tick ends, CombatCues first and then the demo
 * recorder, which also receives the Minecraft instance.
 */
package dev.brilemex.cues.mixin;

import dev.brilemex.cues.CombatCues;
import dev.brilemex.cues.DemoRecorder;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
abstract class MinecraftMixin {

    @Inject(method = "tick()V", at = @At("TAIL"))
    private void brilemex_cues$tick(CallbackInfo ci) {
        CombatCues.tick();
        DemoRecorder.tick((Minecraft) (Object) this);
    }
}
