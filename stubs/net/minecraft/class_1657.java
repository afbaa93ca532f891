// Stand-in for PlayerEntity.
package net.minecraft;

import java.util.UUID;

/**
 * Hand items and blocking are plain fields, whereas the game reads them from the inventory and the
 * item in use.
 */
public class class_1657 extends class_1297 {
    public class_1799 mainHand = new class_1799(new class_1792());
    public class_1799 activeItem = new class_1799(new class_1792());
    public boolean blocking;

    public class_1657(UUID uuid, String name) { super(uuid, name); }

    public class_1799 method_6047() { return mainHand; }

    public class_1799 method_6030() { return activeItem; }

    public boolean method_6039() { return blocking; }
}
