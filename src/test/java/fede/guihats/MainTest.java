/*
 * Each test loads and enables the plugin that plugin.yml names into an empty temporary data
 * folder, then drives it through the PluginManager with joins, typed commands and clicks. Results
 * are read back from the Player objects, which record messages, sounds, the helmet and the open
 * menu. The manager is one static instance shared by all tests, so every test must disable its
 * plugin in stop. restart and edit let a test change config.yml or messages.yml on disk and have a
 * fresh plugin instance read it.
 */
package fede.guihats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs the plug-in in the stand-in server as the example does: slots as in the bundled config.yml. */
public class MainTest {

	/**
	 * Slot numbers index the 36-slot menu row by row, nine to a row, so TNT at 19 is row 2, column
	 * 1. EMPTY holds no item, and REMOVE holds the barrier button.
	 */
	static final int STONE = 0, WOOD = 1, BEACON = 4, TNT = 19, EMPTY = 25, REMOVE = 31;
	/**
	 * The & colour codes from messages.yml are expected already turned into § codes.
	 */
	static final String SELECTED = "§aYou are wearing your new hat. Use Remove in /hats to take it off.";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * disablePlugin drops this plugin's handlers and command mappings. Without it, listeners from
	 * an earlier test would still answer events in the next one.
	 */
	PluginManager manager = Bukkit.getPluginManager();
	JavaPlugin plugin;

	@Before
	public void start() throws Exception {
		// loadPlugin builds a new instance each time, and the files are written into the empty
		// folder when the plugin is enabled.
		plugin = manager.loadPlugin(folder.getRoot());
		manager.enablePlugin(plugin);
	}

	@After
	public void stop() {
		manager.disablePlugin(plugin);
	}

	/**
	 * JavaPlugin caches getConfig per instance, so an edited file is only read by the new instance
	 * this creates.
	 */
	void restart() throws Exception {
		stop();
		start();
	}

	/**
	 * replaceFirst treats from as a regex and changes only its first match in file order, which
	 * decides which entry an edit like "enable: true" hits.
	 */
	void edit(String file, String from, String to) throws Exception {
		File f = new File(folder.getRoot(), file);
		String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
		Files.write(f.toPath(), text.replaceFirst(from, to).getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Greeting messages and sounds are cleared after the join, so later assertions see only what
	 * follows. hasPermission is an exact list lookup, so each node is granted literally.
	 */
	Player join(String name, String... permissions) {
		Player p = new Player(name, permissions);
		manager.callEvent(new PlayerJoinEvent(p));
		p.messages.clear();
		p.sounds.clear();
		return p;
	}

	/**
	 * The click lands in the open menu if there is one, otherwise in the player's own inventory.
	 * The event is returned so the caller can check isCancelled.
	 */
	InventoryClickEvent click(Player p, int slot) {
		InventoryClickEvent e = new InventoryClickEvent(p, slot);
		manager.callEvent(e);
		return e;
	}

	/**
	 * Opening the menu first plays NOTE_PIANO, so the click's own sound is at index 1 of sounds.
	 */
	InventoryClickEvent pick(Player p, int slot) {
		manager.dispatchCommand(p, "hats");
		return click(p, slot);
	}

	@Test
	public void startWritesFilesKeepsEditsAndPrintsBanners() throws Exception {
		assertTrue(new File(folder.getRoot(), "config.yml").exists());
		assertTrue(new File(folder.getRoot(), "messages.yml").exists());
		edit("config.yml", "'&5&lHats'", "'&2My Hats'");
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			restart();
		} finally {
			System.setOut(console);
		}
		String printed = out.toString("UTF-8");
		assertTrue(printed.contains("§fPlugin: §CDisabled") && printed.contains("§fPlugin: §aEnabled"));
		Player alex = join("Alex");
		manager.dispatchCommand(alex, "hats");
		// '&2My Hats' in the edited file becomes "§2My Hats" after colour translation.
		assertEquals("§2My Hats", alex.getOpenInventory().getName());
		// The menu is still recognised by its new title.
		assertTrue(click(alex, STONE).isCancelled());
		assertEquals(Material.STONE, alex.getInventory().getHelmet().getType());
	}

	@Test
	public void hatsOpensTheMenuFromConfig() throws Exception {
		Player alex = join("Alex");
		assertTrue(manager.dispatchCommand(alex, "hats"));
		Inventory menu = alex.getOpenInventory();
		assertEquals("§5§lHats", menu.getName());
		assertEquals(36, menu.getSize());
		ItemStack stone = menu.getItem(STONE);
		assertEquals(Material.STONE, stone.getType());
		assertEquals("§7Stone Hat", stone.getItemMeta().getDisplayName());
		assertEquals(Arrays.asList("§7Click to wear it"), stone.getItemMeta().getLore());
		assertEquals(Material.BARRIER, menu.getItem(REMOVE).getType());
		assertEquals(Arrays.asList(Sound.NOTE_PIANO), alex.sounds);
		assertFalse(plugin.onCommand(alex, new Command("other"), "other", new String[0]));
		// The console, which has no menu, is answered and nothing is thrown.
		assertTrue(manager.dispatchCommand(Bukkit.getConsoleSender(), "hats"));

		// The first "enable: true" in config.yml belongs to the stone entry, so after restart slot
		// 0 is empty while wood stays.
		edit("config.yml", "enable: true", "enable: false");
		restart();
		manager.dispatchCommand(alex, "hats");
		assertNull(alex.getOpenInventory().getItem(STONE));
		assertEquals(Material.WOOD, alex.getOpenInventory().getItem(WOOD).getType());
	}

	@Test
	public void joinGreetsOnlyWhenEnabled() throws Exception {
		// A bare Player is used instead of join, because join would clear the greeting under test.
		Player alex = new Player("Alex");
		manager.callEvent(new PlayerJoinEvent(alex));
		assertEquals(Arrays.asList("§6Welcome to the server!", "§7Type §e/hats §7to pick a hat."), alex.messages);
		assertEquals(Arrays.asList(Sound.LEVEL_UP, Sound.LEVEL_UP), alex.sounds);

		edit("messages.yml", "enable: true", "enable: false");
		restart();
		Player bob = new Player("Bob");
		manager.callEvent(new PlayerJoinEvent(bob));
		assertTrue(bob.messages.isEmpty() && bob.sounds.isEmpty());
	}

	@Test
	public void clickOnAHatWearsItOnce() {
		Player alex = join("Alex");
		manager.dispatchCommand(alex, "hats");
		// An empty slot of the menu changes nothing, but is cancelled.
		assertTrue(click(alex, EMPTY).isCancelled());
		assertTrue(alex.messages.isEmpty());
		// A click outside the window, with no current item, changes nothing either.
		click(alex, -999);
		assertTrue(alex.messages.isEmpty());
		assertTrue(alex.getOpenInventory() != null);

		assertTrue(click(alex, TNT).isCancelled());
		ItemStack helmet = alex.getInventory().getHelmet();
		assertEquals(Material.TNT, helmet.getType());
		assertEquals("§cTnt Hat", helmet.getItemMeta().getDisplayName());
		assertEquals(Arrays.asList(SELECTED), alex.messages);
		assertEquals(Arrays.asList(Sound.NOTE_PIANO, Sound.CLICK), alex.sounds);
		assertNull(alex.getOpenInventory());
	}

	@Test
	public void hatWithUsePermissionNeedsItsNodeOrTheWildcard() {
		Player bob = join("Bob");
		pick(bob, BEACON);
		assertNull(bob.getInventory().getHelmet());
		assertEquals(Arrays.asList("§cYou do not have permission to wear this hat."), bob.messages);
		assertEquals(Sound.ENDERMAN_TELEPORT, bob.sounds.get(1));
		assertNull(bob.getOpenInventory());
		// With the menu closed and no hat on, slot 0 is in Bob's own inventory and the click
		// passes through.
		assertFalse(click(bob, 0).isCancelled());

		for (Player allowed : Arrays.asList(join("Carol", "hatgui.use.*"), join("Dave", "hatgui.beacon.use"))) {
			pick(allowed, BEACON);
			assertEquals(Material.BEACON, allowed.getInventory().getHelmet().getType());
			assertEquals(Arrays.asList(SELECTED), allowed.messages);
		}
	}

	@Test
	public void removeEmptiesTheHelmetAndUnlocksAfterTwoHats() {
		Player alex = join("Alex");
		pick(alex, STONE);
		pick(alex, WOOD);
		alex.messages.clear();
		assertTrue(pick(alex, REMOVE).isCancelled());
		// Remove sets the helmet to AIR rather than null.
		assertEquals(Material.AIR, alex.getInventory().getHelmet().getType());
		assertEquals(Arrays.asList("§eYour hat has been removed."), alex.messages);
		assertNull(alex.getOpenInventory());
		// Once the hat is off, clicks in the player's own inventory are no longer locked.
		assertFalse(click(alex, 0).isCancelled());

		// With no hat on, the Remove click is still cancelled, so the button stays in the menu.
		Player bob = join("Bob");
		assertTrue(pick(bob, REMOVE).isCancelled());
	}

	@Test
	public void wearingAHatLocksEveryInventoryClick() {
		Player alex = join("Alex");
		// Before a hat is worn, a click in the player's own inventory is allowed.
		assertFalse(click(alex, 0).isCancelled());
		pick(alex, STONE);
		assertTrue(click(alex, 0).isCancelled());
	}
}
