/*
 * Notifies a player when another player's chat message tags them as "@name". When playerMentions
 * is on, it scans the other online players for a match. It sends the matched player the prefixed
 * playerMessage, plus an optional clickable reply from JSONBuilder and an optional configured
 * sound.
 */
package me.longbow122.BowMentions.listeners;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

import me.longbow122.BowMentions.Main;
import me.longbow122.BowMentions.utils.JSONBuilder;
import me.longbow122.BowMentions.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerMention implements Listener {
	
	 
	JSONBuilder json = new JSONBuilder();
	private Main main = Main.getInstance();
	
	public PlayerMention(Main plugin) {
		
	}

	@EventHandler
	 public void onPlayerChat(AsyncPlayerChatEvent event) {
		 
		 
		 if (main.getConfig().getBoolean("playerMentions")) {
		      
		      String message = event.getMessage();
		      Player player = event.getPlayer();
		      
		     
		      // Skipping messages without any "@" avoids compiling a regex per online player on
		      // ordinary chat.
		      if (message.contains("@")) {
		    	  
		    	  Collection<? extends Player> players = Bukkit.getOnlinePlayers();
				
				  List<Player> newPlayers = new ArrayList<Player>();
				
				  for (Player x : players) {
					newPlayers.add(x);
				  }
		    	 
				  // The sender is removed so that typing your own name never notifies yourself.
				  newPlayers.remove(player);
				  
		    	  // Only the first mentioned player is notified
		    	  for (Player x : newPlayers) {
		    		  
			    	  // The name is quoted so regex characters in it are literal. The \b stops
			    	  // prefix hits: "@Steve hi" matches Steve, but "@Steve2" does not. Matching
			    	  // is case-sensitive.
			    	  if (Pattern.compile("@" + Pattern.quote(x.getName()) + "\\b").matcher(message).find()) {
		    	
			    		  x.sendMessage(Utils.chat(main.getConfig().getString("prefix") + main.getConfig().getString("playerMessage").replace("%player%", player.getName())));
			    		  if (main.getConfig().getBoolean("playerJSON")) {
			    			  json.sendReply(x, player);
			    		  }
			    		  if (main.getConfig().getBoolean("playerSound")) {
			    			  x.playSound(x.getLocation(), Sound.valueOf(main.getConfig().getString("playerNoise")), main.getConfig().getInt("playerNoiseVol"),main.getConfig().getInt("playerNoisePitch"));
			    		  }
			    		  // Because of this return, which tagged player wins depends on the
			    		  // iteration order of getOnlinePlayers, not on the order of names in the
			    		  // message.
			    		  return;
			    	  }
		    	  }
		      } else if (!message.contains("@")) {
		    	  return;
		      }	  
		 }
	}

}
