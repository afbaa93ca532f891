// Stand-in for PlayerEntityRenderer.
package net.minecraft;

public class class_1007 extends class_897 {
    /**
     * Empty body: unlike the game's player renderer, it draws nothing and queues nothing.
     */
    public void method_4213(class_10055 state, class_4587 matrices, class_11659 queue, class_12075 cameraState) { }
}
