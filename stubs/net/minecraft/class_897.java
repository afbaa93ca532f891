// Stand-in for EntityRenderer.
package net.minecraft;

public class class_897 {
    /**
     * Sets fixed numbers and the name and ignores tickProgress, whereas the game computes these
     * values for each entity.
     */
    public void method_62354(class_1297 entity, class_10017 state, float tickProgress) { state.field_53330 = 1.8F; state.field_53337 = entity.method_5477(); state.field_53338 = new class_243(0.0D, 2.3D, 0.0D); }
}
