// Stand-in for the Minecraft server's Bukkit 1.8 API, not the real server: only the members the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** A YAML file read by dotted paths ("Message_on_join.msg"); a missing path reads from the defaults. */
public class YamlConfiguration {

	private Map<?, ?> root = new LinkedHashMap<Object, Object>();
	private YamlConfiguration defaults;
	private final Options options = new Options();

	public void load(File file) throws IOException {
		try (InputStream in = new FileInputStream(file)) {
			load(in);
		}
	}

	public void load(InputStream in) {
		Object data = new Yaml().load(in);
		// A top level that is not a map gives an empty configuration here; Bukkit's load throws
		// InvalidConfigurationException instead.
		root = data instanceof Map ? (Map<?, ?>) data : new LinkedHashMap<Object, Object>();
	}

	public void setDefaults(YamlConfiguration defaults) {
		this.defaults = defaults;
	}

	public Options options() {
		return options;
	}

	public Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	public static class Options {

		/** Bukkit writes the defaults into the file when saving with this set; the plug-in never saves. */
		public Options copyDefaults(boolean value) {
			return this;
		}
	}
}
