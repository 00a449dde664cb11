// Stand-in for the Minecraft server's Bukkit 1.8 API, not the real server: only the members the plug-in calls.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta {

	private String displayName;
	private List<String> lore = new ArrayList<String>();

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public List<String> getLore() {
		// Empty here, null in Bukkit.
		return new ArrayList<String>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = new ArrayList<String>(lore);
	}
}
