// Stand-in for AbstractClientPlayerEntity.
package net.minecraft;

import java.util.UUID;

public class class_742 extends class_1657 {
    /**
     * Needs only an id and a name, whereas the game's constructor takes a world and a profile.
     */
    public class_742(UUID uuid, String name) { super(uuid, name); }
}
