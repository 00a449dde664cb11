// Stand-in for the Minecraft server's Bukkit 1.8 API, not the real server: only the members the plug-in calls.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Loads, enables and disables the plug-in, hands it typed commands and calls its event handlers. */
public class PluginManager {

	private static class Handler {
		Plugin plugin;
		Listener listener;
		Method method;
	}

	private final List<Handler> handlers = new ArrayList<Handler>();
	private final Map<String, Plugin> commands = new HashMap<String, Plugin>();

	/** Creates the class that plugin.yml's main names, with its data folder and its commands. */
	public JavaPlugin loadPlugin(File dataFolder) throws ReflectiveOperationException {
		YamlConfiguration description = new YamlConfiguration();
		description.load(PluginManager.class.getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
		plugin.init(dataFolder);
		for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put(command.toString().toLowerCase(), plugin);
		}
		return plugin;
	}

	public void enablePlugin(Plugin plugin) {
		// Each call runs onEnable here; Bukkit skips a plug-in already enabled.
		plugin.onEnable();
	}

	public void disablePlugin(Plugin plugin) {
		plugin.onDisable();
		handlers.removeIf(handler -> handler.plugin == plugin);
		commands.values().removeAll(Collections.singleton(plugin));
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				Handler handler = new Handler();
				handler.plugin = plugin;
				handler.listener = listener;
				handler.method = method;
				handlers.add(handler);
			}
		}
	}

	/** Calls every registered handler whose parameter takes this event. */
	public void callEvent(Object event) {
		for (Handler handler : new ArrayList<Handler>(handlers)) {
			if (handler.method.getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (InvocationTargetException e) {
					// Rethrown here; Bukkit logs a handler's exception and goes on to the next
					// handler.
					throw new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}

	/** A command line as typed after the '/', given to the plug-in that declares its command. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		Plugin plugin = commands.get(words[0].toLowerCase());
		if (plugin == null) {
			sender.sendMessage("Unknown command: /" + words[0]);
			return false;
		}
		return plugin.onCommand(sender, new Command(words[0].toLowerCase()), words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
