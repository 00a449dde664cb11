// Stand-in for the Minecraft server's Bukkit 1.8 API, not the real server: only the members the plug-in calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this.type = type;
	}

	public ItemStack(int type) {
		this(Material.getMaterial(type));
	}

	public Material getType() {
		return type;
	}

	public int getTypeId() {
		return type.getId();
	}

	/** A copy: changes show on the item only once handed back to setItemMeta. */
	public ItemMeta getItemMeta() {
		// Bukkit gives null for AIR; here every type gets one.
		ItemMeta copy = new ItemMeta();
		copy.setDisplayName(meta.getDisplayName());
		copy.setLore(meta.getLore());
		return copy;
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta;
		return true;
	}

	@Override
	public String toString() {
		return type + " '" + meta.getDisplayName() + "' " + meta.getLore();
	}
}
