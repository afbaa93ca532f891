/*
 * Keeps per-player countdowns of COOLDOWN_MILLIS in two maps, one keyed by UUID and one by
 * display-name string, and start fills both with the same record. Readers look up either key to
 * get the fraction elapsed, the seconds left, or whether time remains. Each is measured against
 * System.currentTimeMillis, so the countdown follows wall-clock time, not game ticks. tick must be
 * called regularly to play the expiry sound and remove finished entries, and retainPlayers drops
 * entries for players no longer present.
 */
package com.example.shieldsync.client;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3417;

@Environment(EnvType.CLIENT)
public final class ShieldCooldowns {
    public static final long COOLDOWN_MILLIS = 5_000L;

    private static final Map<UUID, Cooldown> COOLDOWNS = new Object2ObjectOpenHashMap<>();
    private static final Map<String, Cooldown> COOLDOWNS_BY_NAME = new Object2ObjectOpenHashMap<>();

    private ShieldCooldowns() {
    }

    public static void start(class_1657 target) {
        if (target == null) {
            return;
        }

        // A new start replaces any running cooldown under both keys with a full 5,000 ms. Two
        // players sharing a name share one name entry, and the later start wins.
        long now = System.currentTimeMillis();
        Cooldown cooldown = new Cooldown(now, now + COOLDOWN_MILLIS, false);
        COOLDOWNS.put(target.method_5667(), cooldown);
        COOLDOWNS_BY_NAME.put(target.method_5477().getString(), cooldown);
    }

    public static float progress(UUID playerUuid) {
        return progress(COOLDOWNS.get(playerUuid));
    }

    public static float progress(String playerName) {
        return progress(COOLDOWNS_BY_NAME.get(playerName));
    }

    private static float progress(Cooldown cooldown) {
        if (cooldown == null) {
            return 0.0F;
        }

        long now = System.currentTimeMillis();
        // At or past the end this returns 0, the same as having no entry, not 1.
        if (now >= cooldown.endsAtMillis) {
            return 0.0F;
        }

        // Fraction elapsed, from 0 to 1: with 2,000 ms left, 1 - 2000/5000 = 0.6.
        return 1.0F - ((cooldown.endsAtMillis - now) / (float) COOLDOWN_MILLIS);
    }

    public static float remainingSeconds(UUID playerUuid) {
        return remainingSeconds(COOLDOWNS.get(playerUuid));
    }

    public static float remainingSeconds(String playerName) {
        return remainingSeconds(COOLDOWNS_BY_NAME.get(playerName));
    }

    private static float remainingSeconds(Cooldown cooldown) {
        if (cooldown == null) {
            return 0.0F;
        }

        // Clamped at 0, so an expired entry that tick has not yet removed reads 0. With 1,250 ms
        // left the result is 1.25.
        return Math.max(0.0F, (cooldown.endsAtMillis - System.currentTimeMillis()) / 1000.0F);
    }

    public static boolean isActive(UUID playerUuid) {
        Cooldown cooldown = COOLDOWNS.get(playerUuid);
        return cooldown != null && System.currentTimeMillis() < cooldown.endsAtMillis;
    }

    public static boolean isActive(String playerName) {
        Cooldown cooldown = COOLDOWNS_BY_NAME.get(playerName);
        return cooldown != null && System.currentTimeMillis() < cooldown.endsAtMillis;
    }

    public static void tick(class_310 client) {
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<UUID, Cooldown>> iterator = COOLDOWNS.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, Cooldown> entry = iterator.next();
            Cooldown cooldown = entry.getValue();
            // A running cooldown is left untouched.
            if (now < cooldown.endsAtMillis) {
                continue;
            }

            // Play the expiry sound once, then drop the entry on a later tick
            if (!cooldown.soundPlayed && client.field_1724 != null) {
                client.field_1724.method_5783(class_3417.field_14793.comp_349(), 0.35F, 1.45F);
                // Records are immutable, so the flag is set by replacing the value through the
                // entry, which the iterator allows.
                entry.setValue(new Cooldown(cooldown.startedAtMillis, cooldown.endsAtMillis, true));
                continue;
            }

            // Reached once the sound has played, or at once when field_1724 is null, in which case
            // no sound plays.
            iterator.remove();
        }
        // Name entries hold no sound state and go as soon as they expire, so the UUID entry can
        // outlive its name entry by a tick.
        COOLDOWNS_BY_NAME.entrySet().removeIf(entry -> now >= entry.getValue().endsAtMillis);
    }

    public static void retainPlayers(Collection<UUID> playerUuids, Collection<String> playerNames) {
        // Removes every key not in the given collections, so an empty collection clears the map.
        COOLDOWNS.keySet().retainAll(playerUuids);
        COOLDOWNS_BY_NAME.keySet().retainAll(playerNames);
    }

    /**
     * soundPlayed records that tick already played the expiry sound for this entry, while
     * startedAtMillis is only copied along.
     */
    @Environment(EnvType.CLIENT)
    private record Cooldown(long startedAtMillis, long endsAtMillis, boolean soundPlayed) {
    }
}
