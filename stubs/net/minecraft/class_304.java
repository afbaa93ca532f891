// Stand-in for KeyBinding.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> BINDINGS = new ArrayList<>();
    private final int key;
    private int presses;

    /**
     * The name, input type and category are ignored; only the key code is kept.
     */
    public class_304(String name, class_3675.class_307 type, int key, class_11900 category) { this.key = key; BINDINGS.add(this); }

    public static void press(int key) { BINDINGS.stream().filter(binding -> binding.key == key).forEach(binding -> binding.presses++); }

    public boolean method_1436() { if (presses == 0) { return false; } presses--; return true; }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) { return new class_11900(id); }
    }
}
