// Stand-in for the Minecraft server's Bukkit 1.8 API, not the real server: only the members the plug-in calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

/**
 * A player; what reaches them is printed on standard output behind their name, and the messages
 * and sounds are kept.
 */
public class Player implements HumanEntity, CommandSender {

	private final String name;
	private final List<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory(this);
	private Inventory openInventory;
	public final List<String> messages = new ArrayList<String>();
	public final List<Sound> sounds = new ArrayList<Sound>();

	public Player(String name, String... permissions) {
		this.name = name;
		this.permissions = Arrays.asList(permissions);
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sounds.add(sound);
		System.out.println("[" + name + "] sound " + sound);
	}

	public Location getLocation() {
		return new Location();
	}

	public boolean hasPermission(String permission) {
		// Only exact names match here; Bukkit also grants by op status and plugin.yml defaults.
		return permissions.contains(permission);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/** The menu open on top of the player's own inventory, or null. */
	public Inventory getOpenInventory() {
		// Bukkit returns an InventoryView here, never null.
		return openInventory;
	}

	public void openInventory(Inventory menu) {
		openInventory = menu;
		System.out.println("[" + name + "] opens '" + menu.getName() + "', " + menu.getSize() + " slots");
		for (int slot = 0; slot < menu.getSize(); slot++) {
			if (menu.getItem(slot) != null) {
				System.out.println("[" + name + "]   " + slot + ": " + menu.getItem(slot));
			}
		}
	}

	public void closeInventory() {
		openInventory = null;
		System.out.println("[" + name + "] closes the menu");
	}

	/** The client is shown the inventory as it is; the stand-in has no client. */
	public void updateInventory() {
	}
}
