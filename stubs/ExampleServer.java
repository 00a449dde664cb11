// Stand-in for the Minecraft server, not the real one: loads the plug-in that plugin.yml names into
// the data folder given as its one argument (the plug-in creates it when it writes its files), then
// reads one action a line from standard input:
//   join NAME [PERMISSION ...]    that player joins
//   NAME /COMMAND [ARGS]          that player types a command (NAME console: the server console)
//   click NAME SLOT               that player clicks that slot of the menu they have open, else of their own inventory (-999: outside the window)
// and disables the plug-in when the input ends.
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ExampleServer {

	public static void main(String[] args) throws Exception {
		File dataFolder = new File(args[0]);
		PluginManager manager = Bukkit.getPluginManager();
		JavaPlugin plugin = manager.loadPlugin(dataFolder);
		manager.enablePlugin(plugin);
		Map<String, Player> players = new HashMap<String, Player>();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			line = line.trim();
			String[] words = line.split("\\s+");
			System.out.println("> " + line);
			if (words.length >= 2 && words[0].equals("join")) {
				players.put(words[1], new Player(words[1], Arrays.copyOfRange(words, 2, words.length)));
				manager.callEvent(new PlayerJoinEvent(players.get(words[1])));
			} else if (words.length == 3 && words[0].equals("click") && players.containsKey(words[1])) {
				InventoryClickEvent click = new InventoryClickEvent(players.get(words[1]), Integer.parseInt(words[2]));
				manager.callEvent(click);
				System.out.println(click.isCancelled() ? "click cancelled" : "click not cancelled");
			} else if (words.length >= 2 && words[1].startsWith("/") && (players.containsKey(words[0]) || words[0].equals("console"))) {
				manager.dispatchCommand(players.containsKey(words[0]) ? players.get(words[0]) : Bukkit.getConsoleSender(), line.substring(line.indexOf('/') + 1));
			} else {
				System.out.println("not understood (join a player first)");
			}
		}
		manager.disablePlugin(plugin);
	}
}
