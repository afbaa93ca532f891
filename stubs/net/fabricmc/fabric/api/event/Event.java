// Stand-in for Event.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

public abstract class Event<T> {
    protected final List<T> listeners = new ArrayList<>();

    /**
     * Null listeners are accepted here, unlike Fabric, which throws.
     */
    public void register(T listener) { listeners.add(listener); }

    public abstract T invoker();
}
