package fede.guihats;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The plugin's messages.yml: copied from the jar into the data folder when it is missing there, so
 * an edited file is kept, then loaded. Main reads it through getConfig().
 */
public class messages extends YamlConfiguration{

	/**
	 * getConfig() returns null until a messages is constructed; each new one replaces the last.
	 */
	static messages config;

	public messages() {
		File file = new File(Main.instance.getDataFolder(), "messages.yml");
		if(!file.exists()) {
			Main.instance.saveResource("messages.yml", false);
		}
		try {
			load(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This is set even when load threw above.
		config = this;
	}

	public static messages getConfig() {
		return config;
	}
}
