// Stand-in for the Minecraft server's Bukkit 1.8 API, not the real server: only the members the plug-in calls.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** A click on one slot of the menu the player has open, or of their own inventory when none is, or outside the window. */
public class InventoryClickEvent {

	private final Player who;
	private final Inventory inventory;
	private final ItemStack current;
	private boolean cancelled;

	public InventoryClickEvent(Player who, int slot) {
		this.who = who;
		inventory = who.getOpenInventory() != null ? who.getOpenInventory() : who.getInventory();
		// Slot -999 is a click outside the window, which has no current item.
		if (slot == -999) {
			current = null;
		} else {
			ItemStack item = inventory.getItem(slot);
			current = item != null ? item : new ItemStack(Material.AIR);
		}
	}

	public HumanEntity getWhoClicked() {
		return who;
	}

	public ItemStack getCurrentItem() {
		return current;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
