/*
 * Appends to a config file the top-level sections of a bundled resource that the file lacks. The
 * file's keys are gathered first, then the resource is streamed once, copying lines under each key
 * that is neither present nor ignored.
 */
package me.longbow122.BowMentions.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class ConfigUpdater {

	// Adds to the file each top-level key of the resource that it lacks, with the lines under it; what the file holds stays
	public static void update(Plugin plugin, String resourceName, File toUpdate, List<String> ignoredSections) throws IOException {
		String current = new String(Files.readAllBytes(toUpdate.toPath()), StandardCharsets.UTF_8);
		List<String> keys = new ArrayList<String>();
		for (String line : current.split("\n")) {
			if (isKey(line)) {
				keys.add(key(line));
			}
		}
		
		StringBuilder missing = new StringBuilder();
		boolean add = false;
		BufferedReader reader = new BufferedReader(new InputStreamReader(plugin.getResource(resourceName), StandardCharsets.UTF_8));
		String line;
		while ((line = reader.readLine()) != null) {
			if (isKey(line)) {
				// Only key lines change the flag, so nested and blank lines follow their section,
				// and lines before the first key are never copied.
				add = !keys.contains(key(line)) && !ignoredSections.contains(key(line));
			}
			// Only a # in the first column is tested, so an indented comment under a missing key
			// is still copied.
			if (add && !line.startsWith("#")) {
				missing.append(line).append("\n");
			}
		}
		reader.close();
		
		if (missing.length() > 0) {
			// Otherwise the first added line would join the file's last line: "a: 1" plus "b: 2"
			// would read "a: 1b: 2".
			if (!current.isEmpty() && !current.endsWith("\n")) {
				missing.insert(0, "\n");
			}
			Files.write(toUpdate.toPath(), missing.toString().getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
		}
	}
	
	private static boolean isKey(String line) {
		return !line.isEmpty() && " \t#-".indexOf(line.charAt(0)) < 0 && line.contains(":");
	}
	
	private static String key(String line) {
		return line.substring(0, line.indexOf(':')).trim();
	}
}
