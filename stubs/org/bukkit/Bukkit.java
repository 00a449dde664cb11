// Stand-in for the Minecraft server's Bukkit 1.8 API, not the real server: only the members the plug-in calls.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	private static final PluginManager pluginManager = new PluginManager();

	// The console prints each message on standard output.
	private static final CommandSender console = new CommandSender() {
		public String getName() {
			return "CONSOLE";
		}
		public void sendMessage(String message) {
			System.out.println(message);
		}
	};

	public static CommandSender getConsoleSender() {
		return console;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static Inventory createInventory(Object holder, int size, String title) {
		// The holder is ignored here; Bukkit returns it from getHolder.
		return new Inventory(size, title);
	}
}
