// Stand-in for Fabric API's Event: keeps its listeners; its invoker calls them all.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final Function<List<T>, T> invokerOf;

    public Event(Function<List<T>, T> invokerOf) { this.invokerOf = invokerOf; }

    public void register(T listener) { listeners.add(listener); }

    public T invoker() { return invokerOf.apply(listeners); }
}
