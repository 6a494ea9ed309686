package dev.brilemex.cues.mixin;

import dev.brilemex.cues.CombatCues;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draws the combat cues at the end of the crosshair pass, so they are drawn
 * on top of the crosshair.
 */
@Mixin(Hud.class)
abstract class HudMixin {

    /**
     * Injecting at TAIL runs after the crosshair is drawn, so the cues land above it.
     */
    @Inject(method = "extractCrosshair", at = @At("TAIL"))
    private void brilemex_cues$draw(GuiGraphicsExtractor g, DeltaTracker delta, CallbackInfo ci) {
        // Cues get the GUI size and the extractor's fill as their drawing call.
        CombatCues.draw(g.guiWidth(), g.guiHeight(), g::fill);
    }
}
