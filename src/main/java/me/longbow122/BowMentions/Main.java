/*
 * Sets up the plugin when the server enables it. It stores the singleton, registers the three chat
 * listeners, and binds the bm command. It then merges config.yml with ConfigUpdater and reloads
 * it, so every later getConfig() read sees the merged file.
 */
package me.longbow122.BowMentions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import me.longbow122.BowMentions.commands.BowMentions;
import me.longbow122.BowMentions.listeners.EveryoneMention;
import me.longbow122.BowMentions.listeners.PlayerMention;
import me.longbow122.BowMentions.listeners.StaffMention;
import me.longbow122.BowMentions.utils.ConfigUpdater;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	
	private static Main instance;
	
    private File config = new File(this.getDataFolder(), "config.yml");
	
	@Override
	public void onEnable() {
		// This must run before any listener or command is constructed, because their field
		// initializers call Main.getInstance().
		instance = this;
		PluginManager pm = getServer().getPluginManager();
		
		PlayerMention pmm = new PlayerMention(this);
		StaffMention sm = new StaffMention(this);
		EveryoneMention em = new EveryoneMention(this);
		
		BowMentions bm = new BowMentions(this);
		
		pm.registerEvents(pmm, this);
		pm.registerEvents(sm, this);
		pm.registerEvents(em, this);
		

		getCommand("bm").setExecutor(bm);
		
		final List<String> section = new ArrayList<String>();
		// Writes the bundled config.yml only if none exists yet, so ConfigUpdater always has a
		// file on disk to merge into.
		this.saveDefaultConfig();
		
		try {
            ConfigUpdater.update(this, "config.yml", config, section);
        } catch (IOException e) {
            this.getLogger().log(Level.SEVERE, "Could not save the file to " + config, e);
        }
		
		// Re-reads the file from disk so that getConfig() reflects what ConfigUpdater wrote rather
		// than the copy loaded before the update.
		reloadConfig();
		
		getLogger().info("BowMentions has successfully enabled!");
	}
	
	@Override
	public void onDisable() {
		this.saveDefaultConfig();
		getLogger().info("BowMentions has successfully disabled!");
	}
	
	public static Main getInstance() {
		return instance;
	}

	
	
}
