// Stand-in for the Minecraft server's Bukkit 1.8 API, not the real server: only the members the plug-in calls.
package org.bukkit;

/** Where a player stands; the stand-in has no world, so it carries nothing. */
public class Location {
}
