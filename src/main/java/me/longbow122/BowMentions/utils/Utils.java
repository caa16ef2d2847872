/*
 * Translates '&'-prefixed colour codes into the form Minecraft renders.
 */
package me.longbow122.BowMentions.utils;

import net.md_5.bungee.api.ChatColor;

public class Utils {

 public static String chat(String chat) {
	 return ChatColor.translateAlternateColorCodes('&', chat);
 }
	
}
