// Stand-in for the Minecraft server's Bukkit 1.8 API, not the real server: only the members the plug-in calls.
package org.bukkit.inventory;

public class Inventory {

	private final String name;
	private final ItemStack[] items;

	public Inventory(int size, String name) {
		this.name = name;
		items = new ItemStack[size];
	}

	/** The title shown to the player. */
	public String getName() {
		return name;
	}

	public int getSize() {
		return items.length;
	}

	/** Null where the slot is empty. */
	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}
}
