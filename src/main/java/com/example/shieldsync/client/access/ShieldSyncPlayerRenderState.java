/*
 * Lets other code store and read a player UUID on any object cast to this type, such as a
 * class_10055 render state.
 */
package com.example.shieldsync.client.access;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public interface ShieldSyncPlayerRenderState {
    UUID shieldsync$getPlayerUuid();

    void shieldsync$setPlayerUuid(UUID playerUuid);
}
