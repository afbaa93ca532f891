/*
 * Adds a UUID field, with a getter and a setter, to class_10055, so every instance can be used as
 * ShieldSyncPlayerRenderState.
 */
package com.example.shieldsync.mixin.client;

import com.example.shieldsync.client.access.ShieldSyncPlayerRenderState;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10055;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Environment(EnvType.CLIENT)
@Mixin(class_10055.class)
public class PlayerEntityRenderStateMixin implements ShieldSyncPlayerRenderState {
    /**
     * Stays null until EntityRendererMixin sets it, and while it is null the renderer falls back
     * to the name lookup.
     */
    @Unique
    private UUID shieldsync$playerUuid;

    @Override
    public UUID shieldsync$getPlayerUuid() {
        return shieldsync$playerUuid;
    }

    @Override
    public void shieldsync$setPlayerUuid(UUID playerUuid) {
        this.shieldsync$playerUuid = playerUuid;
    }
}
