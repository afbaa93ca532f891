// Stand-in for Minecraft's MinecraftClient (class_310): its HUD, player, world and the end of its tick.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    public class_329 field_1705;
    public class_746 field_1724;
    public class_638 field_1687;

    public void tick() { ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this); }
}
