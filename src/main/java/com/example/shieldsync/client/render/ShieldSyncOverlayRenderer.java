/*
 * Draws a coloured seconds-left label for a player during rendering. It draws only when the toggle
 * is on, field_53333 is false and field_53332 is within MAX_RENDER_DISTANCE_SQUARED. It finds the
 * cooldown first by the UUID that EntityRendererMixin stored on the render state, falling back to
 * the display name, and queues the text through the passed queue. clearMissingPlayers runs each
 * client tick to prune ShieldCooldowns down to the players in the current world.
 */
package com.example.shieldsync.client.render;

import com.example.shieldsync.ShieldSyncClient;
import com.example.shieldsync.client.ShieldCooldowns;
import com.example.shieldsync.client.access.ShieldSyncPlayerRenderState;

import java.util.List;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10055;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_5251;
import net.minecraft.class_742;

@Environment(EnvType.CLIENT)
public final class ShieldSyncOverlayRenderer {
    /**
     * Compared against field_53332 directly, so that field is treated as a squared distance: 64 *
     * 64 = 4096.
     */
    private static final double MAX_RENDER_DISTANCE_SQUARED = 64.0D * 64.0D;
    /**
     * Added to field_53338 when it is present; FALLBACK_LABEL_Y_OFFSET is added to field_53330
     * when field_53338 is null.
     */
    private static final double VANILLA_LABEL_Y_OFFSET = -0.22D;
    private static final double FALLBACK_LABEL_Y_OFFSET = 0.18D;

    private ShieldSyncOverlayRenderer() {
    }

    public static void render(class_10055 state, class_4587 matrices, class_11659 queue, class_12075 cameraState) {
        if (!ShieldSyncClient.isOverlayEnabled() || state.field_53333 || state.field_53332 > MAX_RENDER_DISTANCE_SQUARED) {
            return;
        }

        UUID playerUuid = ((ShieldSyncPlayerRenderState) state).shieldsync$getPlayerUuid();
        // A null field_53337 becomes the empty string, which skips the name lookup below.
        String playerName = state.field_53337 == null ? "" : state.field_53337.getString();
        // A UUID match wins, and the name is tried only when the UUID is null or has no running
        // cooldown.
        boolean active = playerUuid != null && ShieldCooldowns.isActive(playerUuid);
        if (!active && !playerName.isEmpty()) {
            active = ShieldCooldowns.isActive(playerName);
        }
        if (!active) {
            return;
        }
        // Repeats the UUID check so that progress and remaining come from the same entry that made
        // the label active.
        float progress = playerUuid != null && ShieldCooldowns.isActive(playerUuid) ? ShieldCooldowns.progress(playerUuid) : ShieldCooldowns.progress(playerName);
        float remaining = playerUuid != null && ShieldCooldowns.isActive(playerUuid) ? ShieldCooldowns.remainingSeconds(playerUuid) : ShieldCooldowns.remainingSeconds(playerName);

        // Runs from 0xFF554D at the start to 0x4DFF88 at the end. At progress 0.5 the red channel
        // is 255 + (77 - 255) * 0.5 = 166.
        int color = lerpRgb(0xFF554D, 0x4DFF88, progress);
        // One decimal place, so 1.25 seconds shows as 1.3s.
        class_2561 label = class_2561.method_43470(String.format("%.1fs", remaining)).method_10862(class_2583.field_24360.method_27703(class_5251.method_27717(color)));
        class_243 labelPos = state.field_53338 != null
                ? state.field_53338.method_1031(0.0D, VANILLA_LABEL_Y_OFFSET, 0.0D)
                : new class_243(0.0D, state.field_53330 + FALLBACK_LABEL_Y_OFFSET, 0.0D);

        queue.method_73482(matrices, labelPos, -10, label, !state.field_53334, state.field_61820, state.field_53332, cameraState);
    }

    public static void clearMissingPlayers(class_310 client) {
        // With field_1687 null both lists are empty, and retainPlayers then clears every cooldown.
        List<class_742> players = client.field_1687 == null ? List.of() : client.field_1687.method_18456();
        ShieldCooldowns.retainPlayers(players.stream().map(class_742::method_5667).toList(), players.stream().map(player -> player.method_5477().getString()).toList());
    }

    /**
     * Blends each channel linearly with progress clamped to 0..1. The int cast truncates, and the
     * alpha byte is always 0xFF.
     */
    private static int lerpRgb(int from, int to, float progress) {
        float clamped = Math.max(0.0F, Math.min(1.0F, progress));
        int r = (int) ((from >> 16 & 255) + (((to >> 16 & 255) - (from >> 16 & 255)) * clamped));
        int g = (int) ((from >> 8 & 255) + (((to >> 8 & 255) - (from >> 8 & 255)) * clamped));
        int b = (int) ((from & 255) + (((to & 255) - (from & 255)) * clamped));
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }
}
