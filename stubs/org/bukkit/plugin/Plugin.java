// Stand-in for the Minecraft server's Bukkit 1.8 API, not the real server: only the members the plug-in calls.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public interface Plugin {

	File getDataFolder();

	/** Copies a file bundled in the plug-in's jar into its data folder. */
	void saveResource(String resourcePath, boolean replace);

	void onEnable();

	void onDisable();

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
