/*
 * Shows players a chest-style menu of block hats built from config.yml and puts the chosen block
 * in their helmet slot. The hats command opens the menu through hats, which reads each entry's
 * name, lore, enable flag and slot. click recognises that menu by its title, checks the optional
 * per-hat permission, sets the helmet and sends texts taken from the separate messages object.
 * Equipping a hat adds the player to notokearmor, and click2 then cancels every inventory click of
 * that player until the menu's Remove item takes them out of the set. onEnable registers these
 * handlers, and join sends configurable greeting lines on login.
 */
package fede.guihats;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Serves as both the plugin entry point and the event listener: onEnable registers this same
 * object, so join, click and click2 receive events through it, and onCommand answers the commands
 * Bukkit routes to this plugin.
 */
public class Main extends JavaPlugin implements Listener{

	// Players wearing a hat; their inventory clicks are cancelled until the hat is removed
	HashSet<Player> notokearmor = new HashSet<Player>();
	
	/**
	 * Static handle to the running plugin, assigned in onEnable; it stays null until then, so any
	 * code reading it must run after the plugin has been enabled.
	 */
	public static Plugin instance;

	@Override
	public void onEnable() {
		// The banner and status lines carry section-sign colour codes written directly into the
		// strings, so the console shows them coloured with no ampersand translation.
		Bukkit.getConsoleSender().sendMessage("§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*");
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("§bHatGUI by @PluginAuthor");
		Bukkit.getConsoleSender().sendMessage("§fPlugin: §aEnabled");
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*");
		// Registration is what connects join, click and click2 to the server; without it the
		// command would still open the menu, but clicks in it would be neither handled nor
		// cancelled.
		Bukkit.getPluginManager().registerEvents(this, this);
		// instance is assigned before messages is constructed, so code in that constructor that
		// reads Main.instance sees this plugin rather than null.
		instance = this;
		// The new object is not stored here; join and click fetch the messages object each time
		// through messages.getConfig().
		new messages();
		this.getConfig().options().copyDefaults(true);
	    // saveDefaultConfig writes the bundled config.yml into the plugin folder only when no file
	    // is there yet, so a server owner's edited file is left untouched on later starts.
	    this.saveDefaultConfig();
	}
	
	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage("§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*");
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("§bHatGUI by @PluginAuthor");
		Bukkit.getConsoleSender().sendMessage("§fPlugin: §CDisabled");
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*");
	}
	
	/**
	 * Only the "hats" command is handled here; any other command name returns false so Bukkit
	 * shows its usage. Only a player can open the menu; a command from the console is answered so.
	 */
	public boolean onCommand (CommandSender sender, Command cmd, String label, String[] args) {
		// This check comes before the cast below and before the command name is examined, so a
		// console sender gets this reply, and true is returned, for every command routed here, not
		// only hats.
		if(!(sender instanceof Player)) {
			sender.sendMessage("§cOnly players can use this command.");
			return true;
		}
		Player p = (Player) sender;
		// getName gives the registered command name rather than the typed alias in label, so any
		// alias configured for hats also opens the menu.
		if(cmd.getName().equalsIgnoreCase("hats")) {
			// hats rebuilds the whole menu from getConfig() on every call, so nothing is cached
			// between openings and each player gets a separate inventory.
			hats(p);
			p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1, 1);
			return true;
		}
		return false;
	}
	
	@EventHandler
	public void join (PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// The greeting flag and lines come from the messages object, not from the plugin's
		// config.yml that supplies the menu's names, lore and slots.
		messages msg = messages.getConfig();
		if(msg.getBoolean("Message_on_join.enable")) {
			// Each configured line is sent as its own chat message after & codes are translated,
			// and the level-up sound plays once per line, so a three-line greeting plays the sound
			// three times.
			for(String m : msg.getStringList("Message_on_join.msg")) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', m));
				p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
			}
			return;
		}
	}
	
	/**
	 * Reads a string list from the plugin's config.yml at the given path and returns a new list in
	 * which each entry's & colour codes are turned into section signs.
	 * translateAlternateColorCodes converts an ampersand only when a valid colour or format code
	 * follows it, so "&aFast & Light" becomes "§aFast & Light", while the plain replace used for
	 * names would give "§aFast § Light". A path that is missing or not a list yields an empty
	 * list, and the item then shows no lore.
	 */
	public List<String> getListColorized(String msg) {
		List<String> list = new ArrayList<String>();
		for (String s : getConfig().getStringList(msg)) {
			s = ChatColor.translateAlternateColorCodes('&', s);
			list.add(s);
		}
		return list;
	}
	
	
	/**
	 * Builds the hat menu from config.yml and opens it for p. Every item is built first, enabled
	 * or not, from its name and lore keys; then only entries whose enable flag is true are placed
	 * at their slot, and the Remove item is placed last with no enable check. The title created
	 * here must stay identical to the one click compares against.
	 */
	public void hats (Player p) {
		
		// The null owner makes this an inventory tied to no block or entity. Bukkit accepts only a
		// multiple of 9 between 9 and 54 for GUI.slots, so 27 gives three rows with slots 0 to 26.
		// The title uses replace, which turns every ampersand into a section sign, so "&5Hats &
		// More" becomes "§5Hats § More".
		Inventory menu = Bukkit.createInventory(null, getConfig().getInt("GUI.slots"), getConfig().getString("GUI.name").replace("&", "§"));

		
		// getString returns null for a path found neither in the file nor in the bundled defaults,
		// and replace would then throw, so every name key read in this method has to exist for the
		// menu to open.
		ItemStack hat1 = new ItemStack(Material.STONE);
		ItemMeta h1 = hat1.getItemMeta();
		h1.setDisplayName(getConfig().getString("Stone.name").replace("&", "§"));
		// Lore also comes from config.yml through getListColorized; only chat texts come from the
		// messages object.
		h1.setLore(getListColorized("Stone.lore"));
		hat1.setItemMeta(h1);
		
		
		// Each item follows the same four steps as Stone: create the stack, take its ItemMeta, set
		// name and lore, and write the meta back. setItemMeta is needed because getItemMeta hands
		// out a copy, so edits to that copy alone would not reach the stack.
		ItemStack hat2 = new ItemStack(Material.WOOD);
		ItemMeta h2 = hat2.getItemMeta();
		h2.setDisplayName(getConfig().getString("Wood.name").replace("&", "§"));
		h2.setLore(getListColorized("Wood.lore"));
		hat2.setItemMeta(h2);
		
		
		ItemStack hat3 = new ItemStack(Material.GLASS);
		ItemMeta h3 = hat3.getItemMeta();
		h3.setDisplayName(getConfig().getString("Glass.name").replace("&", "§"));
		h3.setLore(getListColorized("Glass.lore"));
		hat3.setItemMeta(h3);
		
		
		// Remove is built from a numeric type id in Remove.item instead of a Material constant,
		// and click compares getTypeId against the same key, so the two stay matched as long as
		// both read Remove.item. The id must name an item whose getItemMeta is not null, or
		// setDisplayName below would throw.
		ItemStack remove = new ItemStack(getConfig().getInt("Remove.item"));
		ItemMeta r = remove.getItemMeta();
		r.setDisplayName(getConfig().getString("Remove.name").replace("&", "§"));
		r.setLore(getListColorized("Remove.lore"));
		remove.setItemMeta(r);
		
		
		ItemStack hat4 = new ItemStack(Material.SPONGE);
		ItemMeta h4 = hat4.getItemMeta();
		h4.setDisplayName(getConfig().getString("Sponge.name").replace("&", "§"));
		h4.setLore(getListColorized("Sponge.lore"));
		hat4.setItemMeta(h4);
		
		
		ItemStack hat5 = new ItemStack(Material.BEACON);
		ItemMeta h5 = hat5.getItemMeta();
		h5.setDisplayName(getConfig().getString("Beacon.name").replace("&", "§"));
		h5.setLore(getListColorized("Beacon.lore"));
		hat5.setItemMeta(h5);
		
		
		ItemStack hat6 = new ItemStack(Material.BOOKSHELF);
		ItemMeta h6 = hat6.getItemMeta();
		h6.setDisplayName(getConfig().getString("Bookshelf.name").replace("&", "§"));
		h6.setLore(getListColorized("Bookshelf.lore"));
		hat6.setItemMeta(h6);
		
		
		ItemStack hat7 = new ItemStack(Material.CACTUS);
		ItemMeta h7 = hat7.getItemMeta();
		h7.setDisplayName(getConfig().getString("Cactus.name").replace("&", "§"));
		h7.setLore(getListColorized("Cactus.lore"));
		hat7.setItemMeta(h7);
		
		
		ItemStack hat8 = new ItemStack(Material.CHEST);
		ItemMeta h8 = hat8.getItemMeta();
		h8.setDisplayName(getConfig().getString("Chest.name").replace("&", "§"));
		h8.setLore(getListColorized("Chest.lore"));
		hat8.setItemMeta(h8);
		
		
		ItemStack hat9 = new ItemStack(Material.SAND);
		ItemMeta h9 = hat9.getItemMeta();
		h9.setDisplayName(getConfig().getString("Sand.name").replace("&", "§"));
		h9.setLore(getListColorized("Sand.lore"));
		hat9.setItemMeta(h9);
		
		
		// Packed_Ice and the block keys that follow use capitals and an underscore; configuration
		// paths are case-sensitive, so config.yml and click must use exactly these spellings.
		ItemStack hat10 = new ItemStack(Material.PACKED_ICE);
		ItemMeta h10 = hat10.getItemMeta();
		h10.setDisplayName(getConfig().getString("Packed_Ice.name").replace("&", "§"));
		h10.setLore(getListColorized("Packed_Ice.lore"));
		hat10.setItemMeta(h10);
		
		
		ItemStack hat12 = new ItemStack(Material.EMERALD_BLOCK);
		ItemMeta h12 = hat12.getItemMeta();
		h12.setDisplayName(getConfig().getString("Emerald_Block.name").replace("&", "§"));
		h12.setLore(getListColorized("Emerald_Block.lore"));
		hat12.setItemMeta(h12);
		
		
		ItemStack hat13 = new ItemStack(Material.DIAMOND_BLOCK);
		ItemMeta h13 = hat13.getItemMeta();
		h13.setDisplayName(getConfig().getString("Diamond_Block.name").replace("&", "§"));
		h13.setLore(getListColorized("Diamond_Block.lore"));
		hat13.setItemMeta(h13);
		
		
		ItemStack hat14 = new ItemStack(Material.COAL_BLOCK);
		ItemMeta h14 = hat14.getItemMeta();
		h14.setDisplayName(getConfig().getString("Coal_Block.name").replace("&", "§"));
		h14.setLore(getListColorized("Coal_Block.lore"));
		hat14.setItemMeta(h14);
		
		
		ItemStack hat15 = new ItemStack(Material.LAPIS_BLOCK);
		ItemMeta h15 = hat15.getItemMeta();
		h15.setDisplayName(getConfig().getString("Lapis_Block.name").replace("&", "§"));
		h15.setLore(getListColorized("Lapis_Block.lore"));
		hat15.setItemMeta(h15);
		
		
		ItemStack hat16 = new ItemStack(Material.REDSTONE_BLOCK);
		ItemMeta h16 = hat16.getItemMeta();
		h16.setDisplayName(getConfig().getString("Redstone_Block.name").replace("&", "§"));
		h16.setLore(getListColorized("Redstone_Block.lore"));
		hat16.setItemMeta(h16);
		
		
		ItemStack hat17 = new ItemStack(Material.GOLD_BLOCK);
		ItemMeta h17 = hat17.getItemMeta();
		h17.setDisplayName(getConfig().getString("Gold_Block.name").replace("&", "§"));
		h17.setLore(getListColorized("Gold_Block.lore"));
		hat17.setItemMeta(h17);
		
		
		ItemStack hat18 = new ItemStack(Material.IRON_BLOCK);
		ItemMeta h18 = hat18.getItemMeta();
		h18.setDisplayName(getConfig().getString("Iron_Block.name").replace("&", "§"));
		h18.setLore(getListColorized("Iron_Block.lore"));
		hat18.setItemMeta(h18);
		
		
		ItemStack hat19 = new ItemStack(Material.DRAGON_EGG);
		ItemMeta h19 = hat19.getItemMeta();
		h19.setDisplayName(getConfig().getString("Dragon_Egg.name").replace("&", "§"));
		h19.setLore(getListColorized("Dragon_Egg.lore"));
		hat19.setItemMeta(h19);
		
		
		ItemStack hat20 = new ItemStack(Material.OBSIDIAN);
		ItemMeta h20 = hat20.getItemMeta();
		h20.setDisplayName(getConfig().getString("Obsidian.name").replace("&", "§"));
		h20.setLore(getListColorized("Obsidian.lore"));
		hat20.setItemMeta(h20);
		
		
		ItemStack hat21 = new ItemStack(Material.TNT);
		ItemMeta h21 = hat21.getItemMeta();
		h21.setDisplayName(getConfig().getString("Tnt.name").replace("&", "§"));
		h21.setLore(getListColorized("Tnt.lore"));
		hat21.setItemMeta(h21);
		
		
		// PISTON_BASE is paired with the Piston keys here and in click; click finds a hat only by
		// its Material, so changing the item type here alone would leave the new item with no
		// branch to equip it.
		ItemStack hat22 = new ItemStack(Material.PISTON_BASE);
		ItemMeta h22 = hat22.getItemMeta();
		h22.setDisplayName(getConfig().getString("Piston.name").replace("&", "§"));
		h22.setLore(getListColorized("Piston.lore"));
		hat22.setItemMeta(h22);
		
		
		ItemStack hat23 = new ItemStack(Material.WORKBENCH);
		ItemMeta h23 = hat23.getItemMeta();
		h23.setDisplayName(getConfig().getString("Workbench.name").replace("&", "§"));
		h23.setLore(getListColorized("Workbench.lore"));
		hat23.setItemMeta(h23);
		
		
		// COMMAND is paired with the Command_Block keys, and click uses the same pairing, so a
		// rename on one side must be repeated on the other.
		ItemStack hat24 = new ItemStack(Material.COMMAND);
		ItemMeta h24 = hat24.getItemMeta();
		h24.setDisplayName(getConfig().getString("Command_Block.name").replace("&", "§"));
		h24.setLore(getListColorized("Command_Block.lore"));
		hat24.setItemMeta(h24);
		
		
		// Placement reads the enable flag each time the menu opens; when it is false, the stack
		// built above is never placed and that slot stays empty unless another entry uses it.
		if(getConfig().getBoolean("Stone.enable")) {
		// Each slot must lie between 0 and GUI.slots minus 1; setItem raises an exception for an
		// index outside the inventory, and the menu then does not open.
		menu.setItem(getConfig().getInt("Stone.slot"), hat1);
		}
		if(getConfig().getBoolean("Wood.enable")) {
		// Two enabled hats with the same slot overwrite each other in this order: with Stone.slot
		// and Wood.slot both 0, Wood ends up in slot 0 and Stone is not shown.
		menu.setItem(getConfig().getInt("Wood.slot"), hat2);
		}
		if(getConfig().getBoolean("Glass.enable")) {
		menu.setItem(getConfig().getInt("Glass.slot"), hat3);
		}
		if(getConfig().getBoolean("Sponge.enable")) {
		menu.setItem(getConfig().getInt("Sponge.slot"), hat4);
		}
		if(getConfig().getBoolean("Beacon.enable")) {
		menu.setItem(getConfig().getInt("Beacon.slot"), hat5);
		}
		if(getConfig().getBoolean("Bookshelf.enable")) {
		menu.setItem(getConfig().getInt("Bookshelf.slot"), hat6);
		}
		if(getConfig().getBoolean("Cactus.enable")) {
		menu.setItem(getConfig().getInt("Cactus.slot"), hat7);
		}
		if(getConfig().getBoolean("Chest.enable")) {
		menu.setItem(getConfig().getInt("Chest.slot"), hat8);
		}
		if(getConfig().getBoolean("Sand.enable")) {
		menu.setItem(getConfig().getInt("Sand.slot"), hat9);
		}
		if(getConfig().getBoolean("Packed_Ice.enable")) {
		menu.setItem(getConfig().getInt("Packed_Ice.slot"), hat10);
		}
		if(getConfig().getBoolean("Emerald_Block.enable")) {
		menu.setItem(getConfig().getInt("Emerald_Block.slot"), hat12);
		}
		if(getConfig().getBoolean("Diamond_Block.enable")) {
		menu.setItem(getConfig().getInt("Diamond_Block.slot"), hat13);
		}
		if(getConfig().getBoolean("Coal_Block.enable")) {
		menu.setItem(getConfig().getInt("Coal_Block.slot"), hat14);
		}
		if(getConfig().getBoolean("Lapis_Block.enable")) {
		menu.setItem(getConfig().getInt("Lapis_Block.slot"), hat15);
		}
		if(getConfig().getBoolean("Redstone_Block.enable")) {
		menu.setItem(getConfig().getInt("Redstone_Block.slot"), hat16);
		}
		if(getConfig().getBoolean("Gold_Block.enable")) {
		menu.setItem(getConfig().getInt("Gold_Block.slot"), hat17);
		}
		if(getConfig().getBoolean("Iron_Block.enable")) {
		menu.setItem(getConfig().getInt("Iron_Block.slot"), hat18);
		}
		if(getConfig().getBoolean("Dragon_Egg.enable")) {
		menu.setItem(getConfig().getInt("Dragon_Egg.slot"), hat19);
		}
		if(getConfig().getBoolean("Obsidian.enable")) {
		menu.setItem(getConfig().getInt("Obsidian.slot"), hat20);
		}
		if(getConfig().getBoolean("Tnt.enable")) {
		menu.setItem(getConfig().getInt("Tnt.slot"), hat21);
		}
		if(getConfig().getBoolean("Piston.enable")) {
		menu.setItem(getConfig().getInt("Piston.slot"), hat22);
		}
		if(getConfig().getBoolean("Workbench.enable")) {
		menu.setItem(getConfig().getInt("Workbench.slot"), hat23);
		}
		// Command_Block is the last hat placed, so it wins any slot it shares with an earlier hat;
		// only the Remove item is placed after it.
		if(getConfig().getBoolean("Command_Block.enable")) {
		menu.setItem(getConfig().getInt("Command_Block.slot"), hat24);
		}
		
		// Remove has no enable flag and is always placed after every hat, so it replaces any hat
		// configured for the same slot: with Remove.slot 26 and Tnt.slot 26, slot 26 shows Remove.
		menu.setItem(getConfig().getInt("Remove.slot"), remove);
		
		// openInventory replaces whatever view the player had open with this menu.
		p.openInventory(menu);
	}
	
	@EventHandler
	public void click (InventoryClickEvent e) {
		// The clicker is cast to Player without a check; the handler relies on inventory clicks
		// coming from players.
		Player p = (Player) e.getWhoClicked();
		ItemStack clicked = e.getCurrentItem();
		// getInventory returns the top inventory of the open view, so while the menu is open a
		// click in the player's own slots below it also passes the title check and is handled and
		// cancelled here.
		Inventory in = e.getInventory();
		// The menu is recognised only by its title, so this conversion of GUI.name must stay
		// identical to the one used when the menu is created in hats; a different conversion would
		// make every click here fall through uncancelled.
		// A click outside the window has no current item and is left alone.
		if(clicked != null && in.getName().equals(getConfig().getString("GUI.name").replace("&", "§"))) {
			// Branches are separate if statements that look only at the clicked stack's Material,
			// not at its slot, name or lore; a stack has one type, so at most one of the hat
			// branches runs per click.
			if(clicked.getType() ==  Material.STONE) {
				messages msg = messages.getConfig();
				// The use-permission flag chooses between the two paths below: when true, the
				// player needs hatgui.stone.use or hatgui.use.*, each checked as its own node;
				// when false, every player may wear the hat. With the flag true, a player holding
				// only hatgui.use.* passes and one holding neither node is refused.
				if(getConfig().getBoolean("Stone.use-permission")) {
				if(p.hasPermission("hatgui.stone.use")||p.hasPermission("hatgui.use.*")) {
					// The worn stack is built fresh with the configured name but no lore, so the
					// helmet does not carry the lore shown in the menu. setHelmet replaces
					// whatever was in the helmet slot.
					ItemStack stone = new ItemStack(Material.STONE);
					ItemMeta st = stone.getItemMeta();
					st.setDisplayName(getConfig().getString("Stone.name").replace("&", "§"));
					stone.setItemMeta(st);
					p.getInventory().setHelmet(stone);
					// updateInventory resends the player's inventory so their client shows the new
					// helmet at once.
					p.updateInventory();
					p.sendMessage(msg.getString("Selected").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
					p.closeInventory();
					// The player joins notokearmor only after a successful equip; from then on
					// click2 cancels all their inventory clicks, in any inventory, until they use
					// Remove.
					notokearmor.add(p);
				}else{
					// A refused player gets the No-Permission text from the messages object, the
					// menu closes, and neither the helmet nor notokearmor changes.
					p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
					p.closeInventory();
				}
			   }else {
					// With Stone.use-permission false, this path repeats the granted path without
					// any permission check.
					ItemStack stone = new ItemStack(Material.STONE);
					ItemMeta st = stone.getItemMeta();
					st.setDisplayName(getConfig().getString("Stone.name").replace("&", "§"));
					stone.setItemMeta(st);
					p.getInventory().setHelmet(stone);
					p.updateInventory();
					p.sendMessage(msg.getString("Selected").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
					p.closeInventory();
					notokearmor.add(p);
			   }
			}
			// Wood follows the Stone pattern with its own Wood keys and the hatgui.wood.use node;
			// the locals stone and st are reused in every branch and hold whichever hat is being
			// built.
			if(clicked.getType() ==  Material.WOOD) {
				messages msg = messages.getConfig();
				if(getConfig().getBoolean("Wood.use-permission")) {
				if(p.hasPermission("hatgui.wood.use")||p.hasPermission("hatgui.use.*")) {
					ItemStack stone = new ItemStack(Material.WOOD);
					ItemMeta st = stone.getItemMeta();
					st.setDisplayName(getConfig().getString("Wood.name").replace("&", "§"));
					stone.setItemMeta(st);
					p.getInventory().setHelmet(stone);
					p.updateInventory();
					p.sendMessage(msg.getString("Selected").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
					p.closeInventory();
					notokearmor.add(p);
				}else{
					p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
					p.closeInventory();
				}
			   }else {
					ItemStack stone = new ItemStack(Material.WOOD);
					ItemMeta st = stone.getItemMeta();
					st.setDisplayName(getConfig().getString("Wood.name").replace("&", "§"));
					stone.setItemMeta(st);
					p.getInventory().setHelmet(stone);
					p.updateInventory();
					p.sendMessage(msg.getString("Selected").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
					p.closeInventory();
					notokearmor.add(p);
			   }
			}
			// Remove is matched by numeric type id against Remove.item rather than by Material,
			// and it has no permission check, so any player can clear their helmet from the menu.
			if(clicked.getTypeId() == getConfig().getInt("Remove.item")) {
				messages msg = messages.getConfig();
				// An air stack empties the helmet slot whatever it held, hat or armour, and the
				// old item is not given back.
				p.getInventory().setHelmet(new ItemStack(Material.AIR));
				p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
				p.sendMessage(msg.getString("Removed").replace("&", "§"));
				p.closeInventory();
				// notokearmor is a set, so one Remove click unlocks a player who picked several hats.
				if(notokearmor.contains(p)) {
					notokearmor.remove(p);
				}
			}
			// Beacon follows the same flow with the Beacon keys and the hatgui.beacon.use node.
			if(clicked.getType() ==  Material.BEACON) {
				messages msg = messages.getConfig();
				if(getConfig().getBoolean("Beacon.use-permission")) {
				if(p.hasPermission("hatgui.beacon.use")||p.hasPermission("hatgui.use.*")) {
					ItemStack stone = new ItemStack(Material.BEACON);
					ItemMeta st = stone.getItemMeta();
					st.setDisplayName(getConfig().getString("Beacon.name").replace("&", "§"));
					stone.setItemMeta(st);
					p.getInventory().setHelmet(stone);
					p.updateInventory();
					p.sendMessage(msg.getString("Selected").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
					p.closeInventory();
					notokearmor.add(p);
				}else{
					p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
					p.closeInventory();
				}
			   }else {
					ItemStack stone = new ItemStack(Material.BEACON);
					ItemMeta st = stone.getItemMeta();
					st.setDisplayName(getConfig().getString("Beacon.name").replace("&", "§"));
					stone.setItemMeta(st);
					p.getInventory().setHelmet(stone);
					p.updateInventory();
					p.sendMessage(msg.getString("Selected").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
					p.closeInventory();
					notokearmor.add(p);
			   }
			}
			// This branch checks no enable flag, so a hat disabled in the menu is still equipped
			// when a stack of its material is clicked anywhere in the view.
			if(clicked.getType() ==  Material.SPONGE) {
				messages msg = messages.getConfig();
				if(getConfig().getBoolean("Sponge.use-permission")) {
				if(p.hasPermission("hatgui.sponge.use")||p.hasPermission("hatgui.use.*")) {
					ItemStack stone = new ItemStack(Material.SPONGE);
					ItemMeta st = stone.getItemMeta();
					st.setDisplayName(getConfig().getString("Sponge.name").replace("&", "§"));
					stone.setItemMeta(st);
					p.getInventory().setHelmet(stone);
					p.updateInventory();
					p.sendMessage(msg.getString("Selected").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
					p.closeInventory();
					notokearmor.add(p);
				}else{
					p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
					p.closeInventory();
				}
			   }else {
					ItemStack stone = new ItemStack(Material.SPONGE);
					ItemMeta st = stone.getItemMeta();
					st.setDisplayName(getConfig().getString("Sponge.name").replace("&", "§"));
					stone.setItemMeta(st);
					p.getInventory().setHelmet(stone);
					p.updateInventory();
					p.sendMessage(msg.getString("Selected").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
					p.closeInventory();
					notokearmor.add(p);
			   }
			}
			// In every hat branch the node is the lowercase form of the config key followed by
			// .use; Glass gives hatgui.glass.use and Packed_Ice gives hatgui.packed_ice.use.
			if(clicked.getType() ==  Material.GLASS) {
				messages msg = messages.getConfig();
				if(getConfig().getBoolean("Glass.use-permission")) {
				if(p.hasPermission("hatgui.glass.use")||p.hasPermission("hatgui.use.*")) {
					ItemStack stone = new ItemStack(Material.GLASS);
					ItemMeta st = stone.getItemMeta();
					st.setDisplayName(getConfig().getString("Glass.name").replace("&", "§"));
					stone.setItemMeta(st);
					p.getInventory().setHelmet(stone);
					p.updateInventory();
					p.sendMessage(msg.getString("Selected").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
					p.closeInventory();
					notokearmor.add(p);
				}else{
					p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
					p.closeInventory();
				}
			   }else {
					ItemStack stone = new ItemStack(Material.GLASS);
					ItemMeta st = stone.getItemMeta();
					st.setDisplayName(getConfig().getString("Glass.name").replace("&", "§"));
					stone.setItemMeta(st);
					p.getInventory().setHelmet(stone);
					p.updateInventory();
					p.sendMessage(msg.getString("Selected").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
					p.closeInventory();
					notokearmor.add(p);
			   }
			}
			// Each branch fetches the messages object again through messages.getConfig(); the hat
			// branches use only its Selected and No-Permission texts, and the Remove branch uses
			// only Removed.
			if(clicked.getType() ==  Material.BOOKSHELF) {
				messages msg = messages.getConfig();
				if(getConfig().getBoolean("Bookshelf.use-permission")) {
					if(p.hasPermission("hatgui.bookshelf.use")||p.hasPermission("hatgui.use.*")) {
						ItemStack stone = new ItemStack(Material.BOOKSHELF);
						ItemMeta st = stone.getItemMeta();
						st.setDisplayName(getConfig().getString("Bookshelf.name").replace("&", "§"));
						stone.setItemMeta(st);
						p.getInventory().setHelmet(stone);
						p.updateInventory();
						p.sendMessage(msg.getString("Selected").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
						p.closeInventory();
						notokearmor.add(p);
					}else{
						p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
						p.closeInventory();
					}
				   }else {
					   ItemStack stone = new ItemStack(Material.BOOKSHELF);
						ItemMeta st = stone.getItemMeta();
						st.setDisplayName(getConfig().getString("Bookshelf.name").replace("&", "§"));
						stone.setItemMeta(st);
						p.getInventory().setHelmet(stone);
						p.updateInventory();
						p.sendMessage(msg.getString("Selected").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
						p.closeInventory();
				    	notokearmor.add(p);
				   }
				}
			// Wearing a hat does not block a later pick from this menu: click never checks
			// isCancelled, so a player already in notokearmor can choose another hat, which
			// replaces the helmet, and adding them to the set again leaves it unchanged.
			if(clicked.getType() ==  Material.CACTUS) {
				messages msg = messages.getConfig();
				if(getConfig().getBoolean("Cactus.use-permission")) {
					if(p.hasPermission("hatgui.cactus.use")||p.hasPermission("hatgui.use.*")) {
						ItemStack stone = new ItemStack(Material.CACTUS);
						ItemMeta st = stone.getItemMeta();
						st.setDisplayName(getConfig().getString("Cactus.name").replace("&", "§"));
						stone.setItemMeta(st);
						p.getInventory().setHelmet(stone);
						p.updateInventory();
						p.sendMessage(msg.getString("Selected").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
						p.closeInventory();
						notokearmor.add(p);
					}else{
						p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
						p.closeInventory();
					}
				   }else {
					   ItemStack stone = new ItemStack(Material.CACTUS);
						ItemMeta st = stone.getItemMeta();
						st.setDisplayName(getConfig().getString("Cactus.name").replace("&", "§"));
						stone.setItemMeta(st);
						p.getInventory().setHelmet(stone);
						p.updateInventory();
						p.sendMessage(msg.getString("Selected").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
						p.closeInventory();
				    	notokearmor.add(p);
				   }
				}
			// Picking the hat already worn rebuilds an identical stack and overwrites the helmet
			// with it.
			if(clicked.getType() ==  Material.SAND) {
				messages msg = messages.getConfig();
				if(getConfig().getBoolean("Sand.use-permission")) {
					if(p.hasPermission("hatgui.sand.use")||p.hasPermission("hatgui.use.*")) {
						ItemStack stone = new ItemStack(Material.SAND);
						ItemMeta st = stone.getItemMeta();
						st.setDisplayName(getConfig().getString("Sand.name").replace("&", "§"));
						stone.setItemMeta(st);
						p.getInventory().setHelmet(stone);
						p.updateInventory();
						p.sendMessage(msg.getString("Selected").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
						p.closeInventory();
						notokearmor.add(p);
					}else{
						p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
						p.closeInventory();
					}
				   }else {
					   ItemStack stone = new ItemStack(Material.SAND);
						ItemMeta st = stone.getItemMeta();
						st.setDisplayName(getConfig().getString("Sand.name").replace("&", "§"));
						stone.setItemMeta(st);
						p.getInventory().setHelmet(stone);
						p.updateInventory();
						p.sendMessage(msg.getString("Selected").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
						p.closeInventory();
				    	notokearmor.add(p);
				   }
				}
			if(clicked.getType() ==  Material.CHEST) {
				messages msg = messages.getConfig();
				if(getConfig().getBoolean("Chest.use-permission")) {
					if(p.hasPermission("hatgui.chest.use")||p.hasPermission("hatgui.use.*")) {
						ItemStack stone = new ItemStack(Material.CHEST);
						ItemMeta st = stone.getItemMeta();
						st.setDisplayName(getConfig().getString("Chest.name").replace("&", "§"));
						stone.setItemMeta(st);
						p.getInventory().setHelmet(stone);
						p.updateInventory();
						p.sendMessage(msg.getString("Selected").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
						p.closeInventory();
						 notokearmor.add(p);
					}else{
						p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
						p.closeInventory();
					}
					   }else {
						   ItemStack stone = new ItemStack(Material.CHEST);
							ItemMeta st = stone.getItemMeta();
							st.setDisplayName(getConfig().getString("Chest.name").replace("&", "§"));
							stone.setItemMeta(st);
							p.getInventory().setHelmet(stone);
							p.updateInventory();
							p.sendMessage(msg.getString("Selected").replace("&", "§"));
							p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
							p.closeInventory();
					    	notokearmor.add(p);
					   }
				}
			// The permission nodes are joined by or, so a player with hatgui.use.* but without
			// hatgui.packed_ice.use still passes.
			if(clicked.getType() ==  Material.PACKED_ICE) {
				messages msg = messages.getConfig();
				if(getConfig().getBoolean("Packed_Ice.use-permission")) {
					if(p.hasPermission("hatgui.packed_ice.use")||p.hasPermission("hatgui.use.*")) {
						ItemStack stone = new ItemStack(Material.PACKED_ICE);
						ItemMeta st = stone.getItemMeta();
						st.setDisplayName(getConfig().getString("Packed_Ice.name").replace("&", "§"));
						stone.setItemMeta(st);
						p.getInventory().setHelmet(stone);
						p.updateInventory();
						p.sendMessage(msg.getString("Selected").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
						p.closeInventory();
						notokearmor.add(p);
					}else{
						p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
						p.closeInventory();
					}
					   }else {
						   ItemStack stone = new ItemStack(Material.PACKED_ICE);
							ItemMeta st = stone.getItemMeta();
							st.setDisplayName(getConfig().getString("Packed_Ice.name").replace("&", "§"));
							stone.setItemMeta(st);
							p.getInventory().setHelmet(stone);
							p.updateInventory();
							p.sendMessage(msg.getString("Selected").replace("&", "§"));
							p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
							p.closeInventory();
					    	notokearmor.add(p);
					   }
				}
			// The permission is checked only on click; hats shows every enabled hat to every
			// player, whether or not they may wear it.
			if(clicked.getType() ==  Material.EMERALD_BLOCK) {
				messages msg = messages.getConfig();
				if(getConfig().getBoolean("Emerald_Block.use-permission")) {
					if(p.hasPermission("hatgui.emerald_block.use")||p.hasPermission("hatgui.use.*")) {
						ItemStack stone = new ItemStack(Material.EMERALD_BLOCK);
						ItemMeta st = stone.getItemMeta();
						st.setDisplayName(getConfig().getString("Emerald_Block.name").replace("&", "§"));
						stone.setItemMeta(st);
						p.getInventory().setHelmet(stone);
						p.updateInventory();
						p.sendMessage(msg.getString("Selected").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
						p.closeInventory();
						notokearmor.add(p);
					}else{
						p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
						p.closeInventory();
					}
					   }else {
						   ItemStack stone = new ItemStack(Material.EMERALD_BLOCK);
							ItemMeta st = stone.getItemMeta();
							st.setDisplayName(getConfig().getString("Emerald_Block.name").replace("&", "§"));
							stone.setItemMeta(st);
							p.getInventory().setHelmet(stone);
							p.updateInventory();
							p.sendMessage(msg.getString("Selected").replace("&", "§"));
							p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
							p.closeInventory();
					    	notokearmor.add(p);
					   }
				}
			// A refused click still closes the menu, so a player without the node has to run the
			// command again to pick another hat.
			if(clicked.getType() ==  Material.DIAMOND_BLOCK) {
				messages msg = messages.getConfig();
				if(getConfig().getBoolean("Diamond_Block.use-permission")) {
					if(p.hasPermission("hatgui.diamond_block.use")||p.hasPermission("hatgui.use.*")) {
						ItemStack stone = new ItemStack(Material.DIAMOND_BLOCK);
						ItemMeta st = stone.getItemMeta();
						st.setDisplayName(getConfig().getString("Diamond_Block.name").replace("&", "§"));
						stone.setItemMeta(st);
						p.getInventory().setHelmet(stone);
						p.updateInventory();
						p.sendMessage(msg.getString("Selected").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
						p.closeInventory();
						notokearmor.add(p);
					}else{
						p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
						p.closeInventory();
					}
					   }else {
						   ItemStack stone = new ItemStack(Material.DIAMOND_BLOCK);
							ItemMeta st = stone.getItemMeta();
							st.setDisplayName(getConfig().getString("Diamond_Block.name").replace("&", "§"));
							stone.setItemMeta(st);
							p.getInventory().setHelmet(stone);
							p.updateInventory();
							p.sendMessage(msg.getString("Selected").replace("&", "§"));
							p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
							p.closeInventory();
					    	notokearmor.add(p);
					   }
				}
			// Iron_Block is checked before Lapis_Block here although hats places it after; the
			// order of these branches has no effect because a stack has one Material.
			if(clicked.getType() ==  Material.IRON_BLOCK) {
				messages msg = messages.getConfig();
				if(getConfig().getBoolean("Iron_Block.use-permission")) {
					if(p.hasPermission("hatgui.iron_block.use")||p.hasPermission("hatgui.use.*")) {
						ItemStack stone = new ItemStack(Material.IRON_BLOCK);
						ItemMeta st = stone.getItemMeta();
						st.setDisplayName(getConfig().getString("Iron_Block.name").replace("&", "§"));
						stone.setItemMeta(st);
						p.getInventory().setHelmet(stone);
						p.updateInventory();
						p.sendMessage(msg.getString("Selected").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
						p.closeInventory();
						notokearmor.add(p);
					}else{
						p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
						p.closeInventory();
					}
					   }else {
						   ItemStack stone = new ItemStack(Material.IRON_BLOCK);
							ItemMeta st = stone.getItemMeta();
							st.setDisplayName(getConfig().getString("Iron_Block.name").replace("&", "§"));
							stone.setItemMeta(st);
							p.getInventory().setHelmet(stone);
							p.updateInventory();
							p.sendMessage(msg.getString("Selected").replace("&", "§"));
							p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
							p.closeInventory();
					    	notokearmor.add(p);
					   }
				}
			if(clicked.getType() ==  Material.LAPIS_BLOCK) {
				messages msg = messages.getConfig();
				if(getConfig().getBoolean("Lapis_Block.use-permission")) {
					if(p.hasPermission("hatgui.lapis_block.use")||p.hasPermission("hatgui.use.*")) {
						ItemStack stone = new ItemStack(Material.LAPIS_BLOCK);
						ItemMeta st = stone.getItemMeta();
						st.setDisplayName(getConfig().getString("Lapis_Block.name").replace("&", "§"));
						stone.setItemMeta(st);
						p.getInventory().setHelmet(stone);
						p.updateInventory();
						p.sendMessage(msg.getString("Selected").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
						p.closeInventory();
						notokearmor.add(p);
					}else{
						p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
						p.closeInventory();
					}
					   }else {
						   ItemStack stone = new ItemStack(Material.LAPIS_BLOCK);
							ItemMeta st = stone.getItemMeta();
							st.setDisplayName(getConfig().getString("Lapis_Block.name").replace("&", "§"));
							stone.setItemMeta(st);
							p.getInventory().setHelmet(stone);
							p.updateInventory();
							p.sendMessage(msg.getString("Selected").replace("&", "§"));
							p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
							p.closeInventory();
					    	notokearmor.add(p);
					   }
				}
			if(clicked.getType() ==  Material.REDSTONE_BLOCK) {
				messages msg = messages.getConfig();
				if(getConfig().getBoolean("Redstone_Block.use-permission")) {
					if(p.hasPermission("hatgui.redstone_block.use")||p.hasPermission("hatgui.use.*")) {
						ItemStack stone = new ItemStack(Material.REDSTONE_BLOCK);
						ItemMeta st = stone.getItemMeta();
						st.setDisplayName(getConfig().getString("Redstone_Block.name").replace("&", "§"));
						stone.setItemMeta(st);
						p.getInventory().setHelmet(stone);
						p.updateInventory();
						p.sendMessage(msg.getString("Selected").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
						p.closeInventory();
						notokearmor.add(p);
					}else{
						p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
						p.closeInventory();
					}
					   }else {
						   ItemStack stone = new ItemStack(Material.REDSTONE_BLOCK);
							ItemMeta st = stone.getItemMeta();
							st.setDisplayName(getConfig().getString("Redstone_Block.name").replace("&", "§"));
							stone.setItemMeta(st);
							p.getInventory().setHelmet(stone);
							p.updateInventory();
							p.sendMessage(msg.getString("Selected").replace("&", "§"));
							p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
							p.closeInventory();
					    	notokearmor.add(p);
					   }
				}
			// use-permission is read from the in-memory config on each click, so the value at
			// click time applies, not the one in force when the menu was opened.
			if(clicked.getType() ==  Material.GOLD_BLOCK) {
				messages msg = messages.getConfig();
				if(getConfig().getBoolean("Gold_Block.use-permission")) {
					if(p.hasPermission("hatgui.gold_block.use")||p.hasPermission("hatgui.use.*")) {
						ItemStack stone = new ItemStack(Material.GOLD_BLOCK);
						ItemMeta st = stone.getItemMeta();
						st.setDisplayName(getConfig().getString("Gold_Block.name").replace("&", "§"));
						stone.setItemMeta(st);
						p.getInventory().setHelmet(stone);
						p.updateInventory();
						p.sendMessage(msg.getString("Selected").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
						p.closeInventory();
						notokearmor.add(p);
					}else{
						p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
						p.closeInventory();
					}
					   }else {
						   ItemStack stone = new ItemStack(Material.GOLD_BLOCK);
							ItemMeta st = stone.getItemMeta();
							st.setDisplayName(getConfig().getString("Gold_Block.name").replace("&", "§"));
							stone.setItemMeta(st);
							p.getInventory().setHelmet(stone);
							p.updateInventory();
							p.sendMessage(msg.getString("Selected").replace("&", "§"));
							p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
							p.closeInventory();
					    	notokearmor.add(p);
					   }
				}
			if(clicked.getType() ==  Material.OBSIDIAN) {
				messages msg = messages.getConfig();
				if(getConfig().getBoolean("Obsidian.use-permission")) {
					if(p.hasPermission("hatgui.obsidian.use")||p.hasPermission("hatgui.use.*")) {
						ItemStack stone = new ItemStack(Material.OBSIDIAN);
						ItemMeta st = stone.getItemMeta();
						st.setDisplayName(getConfig().getString("Obsidian.name").replace("&", "§"));
						stone.setItemMeta(st);
						p.getInventory().setHelmet(stone);
						p.updateInventory();
						p.sendMessage(msg.getString("Selected").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
						p.closeInventory();
						notokearmor.add(p);
					}else{
						p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
						p.closeInventory();
					}
					   }else {
						   ItemStack stone = new ItemStack(Material.OBSIDIAN);
							ItemMeta st = stone.getItemMeta();
							st.setDisplayName(getConfig().getString("Obsidian.name").replace("&", "§"));
							stone.setItemMeta(st);
							p.getInventory().setHelmet(stone);
							p.updateInventory();
							p.sendMessage(msg.getString("Selected").replace("&", "§"));
							p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
							p.closeInventory();
					    	notokearmor.add(p);
					   }
				}
			if(clicked.getType() ==  Material.TNT) {
				messages msg = messages.getConfig();
				if(getConfig().getBoolean("Tnt.use-permission")) {
					if(p.hasPermission("hatgui.tnt.use")||p.hasPermission("hatgui.use.*")) {
						ItemStack stone = new ItemStack(Material.TNT);
						ItemMeta st = stone.getItemMeta();
						st.setDisplayName(getConfig().getString("Tnt.name").replace("&", "§"));
						stone.setItemMeta(st);
						p.getInventory().setHelmet(stone);
						p.updateInventory();
						p.sendMessage(msg.getString("Selected").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
						p.closeInventory();
						notokearmor.add(p);
					}else{
						p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
						p.closeInventory();
					}
					   }else {
						   ItemStack stone = new ItemStack(Material.TNT);
							ItemMeta st = stone.getItemMeta();
							st.setDisplayName(getConfig().getString("Tnt.name").replace("&", "§"));
							stone.setItemMeta(st);
							p.getInventory().setHelmet(stone);
							p.updateInventory();
							p.sendMessage(msg.getString("Selected").replace("&", "§"));
							p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
							p.closeInventory();
					    	notokearmor.add(p);
					   }
				}
			if(clicked.getType() ==  Material.DRAGON_EGG) {
				messages msg = messages.getConfig();
				if(getConfig().getBoolean("Dragon_Egg.use-permission")) {
					if(p.hasPermission("hatgui.dragon_egg.use")||p.hasPermission("hatgui.use.*")) {
						ItemStack stone = new ItemStack(Material.DRAGON_EGG);
						ItemMeta st = stone.getItemMeta();
						st.setDisplayName(getConfig().getString("Dragon_Egg.name").replace("&", "§"));
						stone.setItemMeta(st);
						p.getInventory().setHelmet(stone);
						p.updateInventory();
						p.sendMessage(msg.getString("Selected").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
						p.closeInventory();
						notokearmor.add(p);
					}else{
						p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
						p.closeInventory();
					}
					   }else {
						   ItemStack stone = new ItemStack(Material.DRAGON_EGG);
							ItemMeta st = stone.getItemMeta();
							st.setDisplayName(getConfig().getString("Dragon_Egg.name").replace("&", "§"));
							stone.setItemMeta(st);
							p.getInventory().setHelmet(stone);
							p.updateInventory();
							p.sendMessage(msg.getString("Selected").replace("&", "§"));
							p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
							p.closeInventory();
					    	notokearmor.add(p);
					   }
				}
			if(clicked.getType() ==  Material.COAL_BLOCK) {
				messages msg = messages.getConfig();
				if(getConfig().getBoolean("Coal_Block.use-permission")) {
					if(p.hasPermission("hatgui.coal_block.use")||p.hasPermission("hatgui.use.*")) {
						ItemStack stone = new ItemStack(Material.COAL_BLOCK);
						ItemMeta st = stone.getItemMeta();
						st.setDisplayName(getConfig().getString("Coal_Block.name").replace("&", "§"));
						stone.setItemMeta(st);
						p.getInventory().setHelmet(stone);
						p.updateInventory();
						p.sendMessage(msg.getString("Selected").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
						p.closeInventory();
						notokearmor.add(p);
					}else{
						p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
						p.closeInventory();
					}
					   }else {
						   ItemStack stone = new ItemStack(Material.COAL_BLOCK);
							ItemMeta st = stone.getItemMeta();
							st.setDisplayName(getConfig().getString("Coal_Block.name").replace("&", "§"));
							stone.setItemMeta(st);
							p.getInventory().setHelmet(stone);
							p.updateInventory();
							p.sendMessage(msg.getString("Selected").replace("&", "§"));
							p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
							p.closeInventory();
					    	notokearmor.add(p);
					   }
				}
			// Piston is the config key and hatgui.piston.use the node, while the Material is
			// PISTON_BASE; all three must keep matching the pairing used in hats.
			if(clicked.getType() ==  Material.PISTON_BASE) {
				messages msg = messages.getConfig();
				if(getConfig().getBoolean("Piston.use-permission")) {
					if(p.hasPermission("hatgui.piston.use")||p.hasPermission("hatgui.use.*")) {
						ItemStack stone = new ItemStack(Material.PISTON_BASE);
						ItemMeta st = stone.getItemMeta();
						st.setDisplayName(getConfig().getString("Piston.name").replace("&", "§"));
						stone.setItemMeta(st);
						p.getInventory().setHelmet(stone);
						p.updateInventory();
						p.sendMessage(msg.getString("Selected").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
						p.closeInventory();
						notokearmor.add(p);
					}else{
						p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
						p.closeInventory();
					}
					   }else {
						   ItemStack stone = new ItemStack(Material.PISTON_BASE);
							ItemMeta st = stone.getItemMeta();
							st.setDisplayName(getConfig().getString("Piston.name").replace("&", "§"));
							stone.setItemMeta(st);
							p.getInventory().setHelmet(stone);
							p.updateInventory();
							p.sendMessage(msg.getString("Selected").replace("&", "§"));
							p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
							p.closeInventory();
					    	notokearmor.add(p);
					   }
				}
			if(clicked.getType() ==  Material.WORKBENCH) {
				messages msg = messages.getConfig();
				if(getConfig().getBoolean("Workbench.use-permission")) {
					if(p.hasPermission("hatgui.workbench.use")||p.hasPermission("hatgui.use.*")) {
						ItemStack stone = new ItemStack(Material.WORKBENCH);
						ItemMeta st = stone.getItemMeta();
						st.setDisplayName(getConfig().getString("Workbench.name").replace("&", "§"));
						stone.setItemMeta(st);
						p.getInventory().setHelmet(stone);
						p.updateInventory();
						p.sendMessage(msg.getString("Selected").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
						p.closeInventory();
						notokearmor.add(p);
					}else{
						p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
						p.closeInventory();
					}
					   }else {
						   ItemStack stone = new ItemStack(Material.WORKBENCH);
							ItemMeta st = stone.getItemMeta();
							st.setDisplayName(getConfig().getString("Workbench.name").replace("&", "§"));
							stone.setItemMeta(st);
							p.getInventory().setHelmet(stone);
							p.updateInventory();
							p.sendMessage(msg.getString("Selected").replace("&", "§"));
							p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
							p.closeInventory();
					    	notokearmor.add(p);
					   }
				}
			// Command_Block is the last branch; a clicked material not listed above and not
			// matching Remove.item changes nothing and is only cancelled below.
			if(clicked.getType() ==  Material.COMMAND) {
				messages msg = messages.getConfig();
				if(getConfig().getBoolean("Command_Block.use-permission")) {
					if(p.hasPermission("hatgui.command_block.use")||p.hasPermission("hatgui.use.*")) {
						ItemStack stone = new ItemStack(Material.COMMAND);
						ItemMeta st = stone.getItemMeta();
						st.setDisplayName(getConfig().getString("Command_Block.name").replace("&", "§"));
						stone.setItemMeta(st);
						p.getInventory().setHelmet(stone);
						p.updateInventory();
						p.sendMessage(msg.getString("Selected").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
						p.closeInventory();
						notokearmor.add(p);
					}else{
						p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
						p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
						p.closeInventory();
					}
					   }else {
						   ItemStack stone = new ItemStack(Material.COMMAND);
							ItemMeta st = stone.getItemMeta();
							st.setDisplayName(getConfig().getString("Command_Block.name").replace("&", "§"));
							stone.setItemMeta(st);
							p.getInventory().setHelmet(stone);
							p.updateInventory();
							p.sendMessage(msg.getString("Selected").replace("&", "§"));
							p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
							p.closeInventory();
					    	notokearmor.add(p);
					   }
				}
			// Cancelling covers every click that passes the title check, whether or not a branch
			// matched, so items cannot be taken out of the menu or put into it; the branches above
			// still take effect because cancelling only stops the click's own default result.
			e.setCancelled(true);
		}
	}
	
	 @EventHandler
	 public void click2 (InventoryClickEvent e) {
		 if(notokearmor.contains(e.getWhoClicked())) {
			 e.setCancelled(true);
		 }
	 }
	
}
