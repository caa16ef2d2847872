/*
 * Handles the admin command that prints help or reloads the configuration. Senders without
 * bm.admin get the configured prefix plus the noPerms message. The reload path repeats the startup
 * sequence from Main: write the default file if it is absent, merge it with ConfigUpdater, then
 * reload it into memory. Every path returns true, so Bukkit never prints the command's usage text.
 */
package me.longbow122.BowMentions.commands;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import me.longbow122.BowMentions.Main;
import me.longbow122.BowMentions.utils.ConfigUpdater;
import me.longbow122.BowMentions.utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class BowMentions implements CommandExecutor {

	private Main main = Main.getInstance();
	
	public BowMentions(Main plugin) {
		
	}
	
	public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
		
		// Any other alias registered for this executor falls through to the "didn't catch that"
		// message.
		if (alias.equalsIgnoreCase("bm")) {
			
			if (sender.hasPermission("bm.admin")) {
				
				// The length check comes first, so args[0] is only read when at least one argument
				// exists.
				if (args.length == 0 || args[0].equalsIgnoreCase("help")) {
					sender.sendMessage(Utils.chat("&f===== &b&LBowMentions Help &f====="));
					sender.sendMessage(Utils.chat("&b/bm help &f- Displays this help menu."));
					sender.sendMessage(Utils.chat("&b/bm reload &f- Reloads the main configuration file for this plugin."));
					return true;
				} 
				
				else if (args[0].equalsIgnoreCase("reload")) {
					// Reload order matters: create the file if missing, merge it, then
					// reloadConfig, so the reply below reads the prefix from the refreshed values.
					main.saveDefaultConfig();
					final List<String> ignore = new ArrayList<String>();
		            final File config = new File(main.getDataFolder(), "config.yml");
		            try {
		                ConfigUpdater.update(main, "config.yml", config, ignore);
		            } catch (IOException e) {
		                // A failed merge is only logged; reloadConfig still runs on whatever file
		                // is on disk.
		                main.getLogger().log(Level.SEVERE, "Could not save the file to: " + config, e);
		            }
					main.reloadConfig();
					sender.sendMessage(Utils.chat(main.getConfig().getString("prefix") + "&b&LConfig successfully reloaded!"));
					return true;
				}
				else {
					sender.sendMessage(Utils.chat("&f===== &b&LBowMentions Help &f====="));
					sender.sendMessage(Utils.chat("&b/bm help &f- Displays this help menu."));
					sender.sendMessage(Utils.chat("&b/bm reload &f- Reloads the main configuration file for this plugin."));
					return true;
				}
			}
			else {
				// Prefix and message are joined before colour translation, so a colour code set in
				// the prefix carries into noPerms.
				sender.sendMessage(Utils.chat(main.getConfig().getString("prefix") + main.getConfig().getString("noPerms")));
				return true;
			}
		} else {
			sender.sendMessage(Utils.chat("&c&LSorry! &cBowMentions didn't catch that. Try using /bm help!"));
			return true;
		}
	
	}
}
