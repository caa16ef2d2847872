// Bukkit API stand-in, not the real one.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	// Set before the plug-in's own fields, which may use them
	private final Server server = Bukkit.getServer();
	private final File dataFolder = server.getDataFolder();
	private final File configFile = new File(dataFolder, "config.yml");
	private FileConfiguration config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public PluginCommand getCommand(String name) {
		return server.getPluginCommand(name);
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		return Logger.getLogger(dataFolder.getName());
	}

	public InputStream getResource(String filename) {
		return getClass().getClassLoader().getResourceAsStream(filename);
	}

	// Writes the config.yml resource when the file is absent
	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			dataFolder.mkdirs();
			try (InputStream in = getResource("config.yml")) {
				Files.copy(in, configFile.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public void reloadConfig() {
		// Unlike Bukkit, which also sets the bundled config.yml as defaults here, a key missing
		// from the file reads as null, false or 0.
		config = new FileConfiguration(configFile);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}
}
