/*
 * Registers a key binding on key J in the mod's own category at client start, and hooks a handler
 * that runs at the end of every client tick. The handler flips the shared overlay flag that
 * ShieldSyncOverlayRenderer reads through isOverlayEnabled. It then expires finished cooldowns in
 * ShieldCooldowns and drops entries for players who are not in the current world's list.
 */
package com.example.shieldsync;

import com.example.shieldsync.client.ShieldCooldowns;
import com.example.shieldsync.client.render.ShieldSyncOverlayRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public final class ShieldSyncClient implements ClientModInitializer {
    public static final String MOD_ID = "shieldsync";

    private static final class_304.class_11900 CATEGORY = class_304.class_11900.method_74698(class_2960.method_60655(MOD_ID, "main"));
    private static class_304 toggleOverlayKey;
    /**
     * Starts true, so timers show until the key is first pressed.
     */
    private static boolean overlayEnabled = true;

    @Override
    public void onInitializeClient() {
        toggleOverlayKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.shieldsync.toggle",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_J,
                CATEGORY
        ));

        ClientTickEvents.END_CLIENT_TICK.register(ShieldSyncClient::tick);
    }

    public static boolean isOverlayEnabled() {
        return overlayEnabled;
    }

    private static void tick(class_310 client) {
        // Loops until method_1436 returns false and flips once per true return, so two returns in
        // one tick leave the flag as it was.
        while (toggleOverlayKey.method_1436()) {
            overlayEnabled = !overlayEnabled;
            // When field_1705 is null the message is skipped, but the flag has still flipped.
            if (client.field_1705 != null) {
                client.field_1705.method_1758(class_2561.method_43470("ShieldSync " + (overlayEnabled ? "on" : "off")), false);
            }
        }
        // Both calls run every tick even while the overlay is off, so cooldowns keep counting down
        // while hidden.
        ShieldCooldowns.tick(client);
        ShieldSyncOverlayRenderer.clearMissingPlayers(client);
    }
}
