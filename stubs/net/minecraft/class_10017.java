// Stand-in for EntityRenderState.
package net.minecraft;

/**
 * Declares only a few of the game's render state fields, left at defaults until method_62354 sets
 * some.
 */
public class class_10017 {
    public float field_53330;
    public double field_53332;
    public boolean field_53333;
    public boolean field_53334;
    public class_2561 field_53337;
    public class_243 field_53338;
    public int field_61820;
}
