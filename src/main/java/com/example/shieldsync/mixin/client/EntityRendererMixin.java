/*
 * After updateRenderState fills a render state, copies the entity's method_5667 UUID onto it. This
 * happens when the entity is a class_1657 and the state is a class_10055, so that
 * ShieldSyncOverlayRenderer can look up cooldowns by UUID. Other entity and state types are left
 * untouched.
 */
package com.example.shieldsync.mixin.client;

import com.example.shieldsync.client.access.ShieldSyncPlayerRenderState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_10055;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_897.class)
public class EntityRendererMixin {
    @Inject(method = "updateRenderState", at = @At("TAIL"))
    private void shieldsync$storePlayerUuid(class_1297 entity, class_10017 state, float tickProgress, CallbackInfo ci) {
        // The TAIL placement runs after the base method, so the UUID is written on every update.
        if (entity instanceof class_1657 player && state instanceof class_10055 playerState) {
            ((ShieldSyncPlayerRenderState) playerState).shieldsync$setPlayerUuid(player.method_5667());
        }
    }
}
