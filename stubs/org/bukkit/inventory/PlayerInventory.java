// Stand-in for the Minecraft server's Bukkit 1.8 API, not the real server: only the members the plug-in calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;

/** A player's own 36 slots and helmet; putting on or taking off the helmet is printed. */
public class PlayerInventory extends Inventory {

	private final Player owner;
	private ItemStack helmet;

	public PlayerInventory(Player owner) {
		super(36, "container.inventory");
		this.owner = owner;
	}

	public ItemStack getHelmet() {
		return helmet;
	}

	public void setHelmet(ItemStack helmet) {
		this.helmet = helmet;
		boolean empty = helmet == null || helmet.getType() == Material.AIR;
		System.out.println("[" + owner.getName() + "] helmet " + (empty ? "emptied" : "on: " + helmet));
	}
}
