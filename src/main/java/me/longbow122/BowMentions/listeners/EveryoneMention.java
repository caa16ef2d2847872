/*
 * Broadcasts a notice to every other online player when a chat message contains "@everyone". Two
 * config switches decide who may trigger it. everyoneMentions lets any sender trigger it, while
 * everyoneStaffMentions alone limits it to senders with bm.staff. Each recipient gets the
 * configured message, optionally a clickable reply line from JSONBuilder, and optionally a sound.
 */
package me.longbow122.BowMentions.listeners;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.longbow122.BowMentions.Main;
import me.longbow122.BowMentions.utils.JSONBuilder;
import me.longbow122.BowMentions.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class EveryoneMention implements Listener {

	private Main main = Main.getInstance();
	private JSONBuilder json = new JSONBuilder();
	
	public EveryoneMention(Main main) {

		
	}
	
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event) {
		
		// This cheap outer gate skips all work when both switches are off.
		if (main.getConfig().getBoolean("everyoneMentions") || main.getConfig().getBoolean("everyoneStaffMentions")) {
		
			String message = event.getMessage();
			Player player = event.getPlayer();

			if (message.contains("@everyone")) {
				// The staff-only case applies only when everyoneMentions is false. For example,
				// with everyoneMentions=false, everyoneStaffMentions=true, and a sender lacking
				// bm.staff, neither branch runs and nobody is notified.
				if (!main.getConfig().getBoolean("everyoneMentions") && main.getConfig().getBoolean("everyoneStaffMentions") && player.hasPermission("bm.staff")) {
					Collection<? extends Player> players = Bukkit.getOnlinePlayers();
	
					List<Player> newPlayers = new ArrayList<Player>();
					
					for (Player x : players) {
						newPlayers.add(x);
					}
					// The online collection is copied into a list so the sender can be removed and
					// never pings themselves.
					newPlayers.remove(player);
					
					for (Player x : newPlayers) {
						x.sendMessage(Utils.chat(main.getConfig().getString("everyoneMessage").replace("%player%", player.getName())));
						if (main.getConfig().getBoolean("everyoneJSON")) {
							json.sendEveryoneReply(x, player);
						}
						if (main.getConfig().getBoolean("everyoneSound")) {
							// Sound.valueOf throws IllegalArgumentException if everyoneNoise is
							// not an exact Sound constant name. Volume and pitch are read as whole
							// numbers.
							x.playSound(x.getLocation(), Sound.valueOf(main.getConfig().getString("everyoneNoise")), main.getConfig().getInt("everyoneNoiseVol"),main.getConfig().getInt("everyoneNoisePitch"));
						}
					}
				} else if (main.getConfig().getBoolean("everyoneMentions")) {
					Collection<? extends Player> players = Bukkit.getOnlinePlayers();

					List<Player> newPlayers = new ArrayList<Player>();
					
					for (Player x : players) {
						newPlayers.add(x);
					}
					newPlayers.remove(player);
					
					for (Player x : newPlayers) {
						x.sendMessage(Utils.chat(main.getConfig().getString("everyoneMessage").replace("%player%", player.getName())));
						if (main.getConfig().getBoolean("everyoneJSON")) {
							json.sendEveryoneReply(x, player);
						}
						if (main.getConfig().getBoolean("everyoneSound")) {
							x.playSound(x.getLocation(), Sound.valueOf(main.getConfig().getString("everyoneNoise")), main.getConfig().getInt("everyoneNoiseVol"),main.getConfig().getInt("everyoneNoisePitch"));
						}
					}
						
					
				}
				
				
				
			
			} 
		}
		
	}
}
