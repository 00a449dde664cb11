// Stand-in for the Minecraft server's Bukkit 1.8 API, not the real server: only the members the plug-in calls.
package org.bukkit.command;

public class Command {

	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
