/*
 * Checks ShieldCooldowns and the labels handed to the render queue, using a small client built by
 * Example. hit makes the local player attack an entity, runs one client tick and reports whether a
 * cooldown is active for that entity, by UUID or by name. labels keeps each label submitted while
 * a state renders, as its y, text and colour. JUnit makes a new instance for each test, so each
 * test gets a new client and target, while class_304 keeps its bindings in a static list across
 * tests.
 */
package com.example.shieldsync;

import static org.junit.jupiter.api.Assertions.*;

import com.example.shieldsync.client.ShieldCooldowns;
import com.example.shieldsync.client.access.ShieldSyncPlayerRenderState;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.loader.Launcher.Example;
import net.minecraft.*;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ShieldSyncTest {
    /**
     * Alex, the local player, holds an axe and is already in the world's player list.
     */
    private final class_310 client = Example.client();
    private final class_742 target = Example.blocker(client, UUID.randomUUID().toString());

    private boolean hit(class_1297 player) {
        new class_636().method_2918(client.field_1724, player);
        client.tick();
        return active(player);
    }

    private static boolean active(class_1297 player) {
        return ShieldCooldowns.isActive(player.method_5667()) || ShieldCooldowns.isActive(player.method_5477().getString());
    }

    private static List<Label> labels(class_10055 state) {
        List<Label> labels = new ArrayList<>();
        Example.render(state, (pos, text) -> labels.add(new Label(pos.y(), text.getString(), text.style().color().rgb())));
        return labels;
    }

    @Test
    void exampleSessionTogglesTheOverlayAndRingsTheBellOnce() throws InterruptedException {
        class_310 session = Example.run();
        session.tick();
        // Example.run pressed J twice, so the overlay is on again, and its loop waited for the
        // single bell; this extra tick must not ring it again.
        assertEquals("ShieldSync on", session.field_1705.message.getString());
        assertEquals(List.of("block.note_block.bell 0.35 1.45"), session.field_1724.sounds);
    }

    @Test
    void onlyAnAxeHitOnARaisedShieldStartsACooldown() {
        class_742 notBlocking = Example.blocker(client, "notBlocking");
        notBlocking.blocking = false;
        class_742 otherItem = Example.blocker(client, "otherItem");
        otherItem.activeItem = new class_1799(new class_1792());
        client.field_1724.blocking = true;
        client.field_1724.activeItem = target.activeItem;
        // || stops at the first true, so this holds only if none of these hits starts a cooldown:
        // a lowered shield, a non-shield item, oneself or a non-player.
        assertFalse(hit(notBlocking) || hit(otherItem) || hit(client.field_1724) || hit(new class_1297(UUID.randomUUID(), "pig")));
        client.field_1724.mainHand = otherItem.activeItem;
        // The shield is raised, but the attacker holds a plain item rather than an axe.
        assertFalse(hit(target));
        client.field_1724.mainHand = new class_1799(new class_1743());
        assertTrue(hit(target) && ShieldCooldowns.isActive(target.method_5667()) && ShieldCooldowns.isActive(target.method_5477().getString()));
    }

    @Test
    void redLabelSitsUnderTheNameOfANearPlayerWhileTheOverlayIsOn() {
        assertTrue(labels(Example.state(target)).isEmpty());
        hit(target);
        class_10055 state = Example.state(target);
        Label label = labels(state).get(0);
        assertEquals("5.0s", label.text());
        // The red byte must be within 4 of 255.
        assertEquals(0xFF, label.rgb() >> 16, 4);
        assertEquals(target.method_5667(), ((ShieldSyncPlayerRenderState) state).shieldsync$getPlayerUuid());
        // The label sits 0.22 below field_53338's y, which class_897 sets to 2.3, giving 2.08.
        assertEquals(state.field_53338.y() - 0.22D, label.y(), 1e-9);
        state.field_53338 = null;
        ((ShieldSyncPlayerRenderState) state).shieldsync$setPlayerUuid(null);
        // Without field_53338 and the UUID, y falls back to field_53330 + 0.18, here 1.8 + 0.18 =
        // 1.98.
        assertEquals(state.field_53330 + 0.18D, labels(state).get(0).y(), 1e-6);
        // The first J press turns the overlay off, so nothing is labelled.
        class_304.press(GLFW.GLFW_KEY_J);
        client.tick();
        assertTrue(labels(state).isEmpty());
        // The second press turns it back on, so only field_53332 at 65 squared, 4225, hides the
        // label below.
        class_304.press(GLFW.GLFW_KEY_J);
        client.tick();
        state.field_53332 = 65.0D * 65.0D;
        assertTrue(labels(state).isEmpty());
    }

    @Test
    void tickDropsTheCooldownsOfPlayersWhoLeft() {
        class_742 leaves = Example.blocker(client, UUID.randomUUID().toString());
        hit(leaves);
        client.field_1687.players.remove(leaves);
        assertTrue(hit(target));
        // The tick inside hit drops the cooldown of a player who is no longer in the world's list.
        assertFalse(active(leaves));
        client.field_1687 = null;
        // With no world, a tick drops every cooldown, the target's included.
        client.tick();
        assertFalse(active(target));
    }

    private record Label(double y, String text, int rgb) {
    }
}
