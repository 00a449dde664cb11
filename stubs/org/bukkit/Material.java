// Stand-in for the Minecraft server's Bukkit 1.8 API, not the real server: only the members the plug-in calls.
package org.bukkit;

/** The items the plug-in names, with their Minecraft 1.8 numeric ids. */
public enum Material {
	AIR(0), STONE(1), WOOD(5), SAND(12), SPONGE(19), GLASS(20), LAPIS_BLOCK(22), PISTON_BASE(33),
	GOLD_BLOCK(41), IRON_BLOCK(42), TNT(46), BOOKSHELF(47), OBSIDIAN(49), CHEST(54), DIAMOND_BLOCK(57),
	WORKBENCH(58), CACTUS(81), DRAGON_EGG(122), EMERALD_BLOCK(133), COMMAND(137), BEACON(138),
	REDSTONE_BLOCK(152), BARRIER(166), COAL_BLOCK(173), PACKED_ICE(174);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}
