// Stand-in for Fabric API's Event (Fabric API is not available here).
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class Event<T> {
	private final List<T> listeners = new ArrayList<>();
	private final T invoker;

	/**
	 * @param invoker makes, from the list of listeners, the one listener that calls them all
	 */
	public Event(Function<List<T>, T> invoker) {
		this.invoker = invoker.apply(listeners);
	}

	public void register(T listener) {
		listeners.add(listener);
	}

	public T invoker() {
		return invoker;
	}
}
