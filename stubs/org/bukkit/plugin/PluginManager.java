// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	public Map<String, Plugin> plugins = new HashMap<String, Plugin>();
	private List<Listener> listeners = new ArrayList<Listener>();

	public Plugin getPlugin(String name){
		return plugins.get(name);
	}

	/**
	 * Ignores the plugin, which Bukkit ties each listener to.
	 */
	public void registerEvents(Listener listener, Plugin plugin){
		listeners.add(listener);
	}

	// The host's part: hands the event to each @EventHandler method that takes its type.
	public void callEvent(Object event) throws Exception {
		for(Listener listener : listeners){
			for(Method method : listener.getClass().getMethods()){
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)){
					method.invoke(listener, event);
				}
			}
		}
	}
}
