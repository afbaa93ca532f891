// Stand-in for Entity.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_1297 {
    private final UUID uuid;
    private final String name;
    public final List<String> sounds = new ArrayList<>();

    public class_1297(UUID uuid, String name) { this.uuid = uuid; this.name = name; }

    public UUID method_5667() { return uuid; }

    public class_2561 method_5477() { return class_2561.method_43470(name); }

    /**
     * Stores the sound's path, volume and pitch as one string instead of playing it.
     */
    public void method_5783(class_3414 sound, float volume, float pitch) { sounds.add(sound.id().path() + " " + volume + " " + pitch); }
}
