/*
 * Adds the cooldown label after renderLabelIfPresent in class_1007 finishes, passing its state,
 * matrices, queue and camera state straight to ShieldSyncOverlayRenderer.render. Injecting at TAIL
 * puts the timer after the method's own label work. render decides on its own whether anything is
 * drawn, so this hook needs no checks.
 */
package com.example.shieldsync.mixin.client;

import com.example.shieldsync.client.render.ShieldSyncOverlayRenderer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10055;
import net.minecraft.class_1007;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_4587;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_1007.class)
public class PlayerEntityRendererMixin {
    @Inject(method = "renderLabelIfPresent", at = @At("TAIL"))
    private void shieldsync$renderShieldTimer(class_10055 state, class_4587 matrices, class_11659 queue, class_12075 cameraState, CallbackInfo ci) {
        ShieldSyncOverlayRenderer.render(state, matrices, queue, cameraState);
    }
}
