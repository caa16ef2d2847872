/*
 * Alerts staff when a chat message contains "@Staff" or "@staff". Every online player with
 * bm.staff or operator status gets the prefixed staffMessage, plus an optional clickable reply and
 * sound. A sender who is not staff may then receive a clickable helpop prompt.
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

public class StaffMention implements Listener {

	private Main main = Main.getInstance();
	
	public StaffMention(Main plugin) {
		
	}
	
	JSONBuilder json = new JSONBuilder();
	
	@EventHandler
	public void onPlayerPing(AsyncPlayerChatEvent event) {
		
		if (main.getConfig().getBoolean("staffMentions")) {
			String message = event.getMessage();
			Player player = event.getPlayer();
			
			// Only these two exact spellings trigger; "@STAFF" does not.
			if (message.contains("@Staff") || message.contains("@staff")) {
				
				Collection<? extends Player> players = Bukkit.getOnlinePlayers();
				
				List<Player> staff = new ArrayList<Player>();
				
				for (Player x : players) {
					// Operators count as staff even without the bm.staff permission.
					if (x.hasPermission("bm.staff") || x.isOp()) {
						staff.add(x);
					}
				}
				
				for (Player x : staff) {
					x.sendMessage(Utils.chat(main.getConfig().getString("prefix")
							+ main.getConfig().getString("staffMessage").replace("%player%", player.getName())));
					if (main.getConfig().getBoolean("staffJSON")) {
						// The argument order is the requester first and the staff recipient
						// second, matching JSONBuilder.getHelp's parameters.
						json.getHelp(player, x);
					}
					if (main.getConfig().getBoolean("staffSound")) {
						x.playSound(x.getLocation(), Sound.valueOf(main.getConfig().getString("staffNoise")), main.getConfig().getInt("staffNoiseVol"),main.getConfig().getInt("staffNoicePitch"));
					}
				}
				
				// A staff sender was already notified in the loop above, so they skip the helpop
				// prompt.
				if (staff.contains(player)) {
					return;
				}
				
				if (main.getConfig().getBoolean("helpJSON")) {
					json.getHelpOP(player);
				}

			}
		}
		
	}
}
