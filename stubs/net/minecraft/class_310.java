// Stand-in for MinecraftClient.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    public class_329 field_1705 = new class_329();
    public class_746 field_1724;
    public class_638 field_1687 = new class_638();

    /**
     * Only fires the end-tick listeners, whereas the game's tick also updates the world, input and
     * screens.
     */
    public void tick() { ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this); }
}
