// Stand-in for Bukkit's YamlConfiguration: loads a YAML file, empty if missing.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	YamlConfiguration(Map<String, Object> root) {
		super(root);
	}

	public static YamlConfiguration loadConfiguration(File file) {
		Map<String, Object> root = null;
		try {
			// Read errors give an empty configuration silently; Bukkit logs all but a missing
			// file.
			root = new Yaml().load(Files.readString(file.toPath()));
		} catch (IOException e) {
		}
		return new YamlConfiguration(root == null ? new LinkedHashMap<>() : root);
	}
}
