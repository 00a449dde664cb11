// Stand-in for the Minecraft server's Bukkit 1.8 API, not the real server: only the members the plug-in calls.
package org.bukkit.entity;

/** What clicks in an inventory: a Player. */
public interface HumanEntity {
}
