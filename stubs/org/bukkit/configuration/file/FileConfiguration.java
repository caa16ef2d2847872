// Bukkit API stand-in, not the real one.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private Map<String, Object> values = new HashMap<String, Object>();

	// Reads the YAML file; an absent or empty file leaves no values, as on a server
	public FileConfiguration(File file) {
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			Map<String, Object> loaded = new Yaml().load(reader);
			if (loaded != null) {
				values = loaded;
			}
		} catch (IOException e) {
		}
	}

	public String getString(String path) {
		// A dotted path finds nothing here; Bukkit walks nested sections.
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}

	public int getInt(String path) {
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}
}
