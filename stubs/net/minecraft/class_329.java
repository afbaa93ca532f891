// Stand-in for InGameHud.
package net.minecraft;

public class class_329 {
    public class_2561 message;

    /**
     * Stores the message and ignores tinted, whereas the game also shows it above the hotbar for a
     * time.
     */
    public void method_1758(class_2561 message, boolean tinted) { this.message = message; }
}
