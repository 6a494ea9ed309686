/*
 * Appends to the end of vanilla crosshair rendering, so the combat cue overlay is drawn each frame
 * right after the crosshair.
 */
package dev.brilemex.cues.mixin;

import dev.brilemex.cues.CombatCues;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Gui.class)
abstract class GuiMixin {

    @Inject(method = "renderCrosshair", at = @At("TAIL"))
    private void brilemex_cues$draw(GuiGraphics g, DeltaTracker deltaTracker, CallbackInfo ci) {
        // Passes the scaled GUI width and height plus the fill method, so CombatCues draws its
        // rectangles through GuiGraphics.
        CombatCues.draw(g.guiWidth(), g.guiHeight(), g::fill);
    }
}
