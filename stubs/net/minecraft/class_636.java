// Stand-in for ClientPlayerInteractionManager.
package net.minecraft;

public class class_636 {
    /**
     * Empty body: no attack is sent and nothing about either entity changes, unlike the game.
     */
    public void method_2918(class_1657 player, class_1297 target) { }
}
