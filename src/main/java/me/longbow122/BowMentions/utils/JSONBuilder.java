/*
 * Builds clickable chat lines with the BungeeCord component API and sends them through
 * player.spigot(). Each method reads a text from config and, in all but getHelpOP, substitutes
 * %player% with the other player's name. It colour-translates the text and uses the same text as
 * its hover tooltip. Clicking the line suggests a command, placing it in the chat box without
 * running it. Listeners call these after their plain chat message.
 */
package me.longbow122.BowMentions.utils;

import me.longbow122.BowMentions.Main;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class JSONBuilder {

	private Main main = Main.getInstance();
	
	public void sendEveryoneReply(final Player player, final Player sender) {
		
		String replyText = main.getConfig().getString("everyoneReplyText").replace("%player%", sender.getName());

		TextComponent component = new TextComponent(Utils.chat(replyText));
			
		
		component.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Utils.chat(replyText)).create()));
		component.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/w " + sender.getName() + " Hello!"));

		player.spigot().sendMessage(component);
		
	}
	
	/**
	 * Same as sendEveryoneReply, but reads replyText, for single-player mentions.
	 */
	public void sendReply(final Player player, final Player sender) {
		
		String replyText = main.getConfig().getString("replyText").replace("%player%", sender.getName());

		TextComponent component = new TextComponent(Utils.chat(replyText));
			
		
		component.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Utils.chat(replyText)).create()));
		component.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/w " + sender.getName() + " Hello!"));

		player.spigot().sendMessage(component);
		
	}
	
	/**
	 * The first parameter is the requester named in the text and whisper. The second is the staff
	 * member who receives the line.
	 */
	public void getHelp(final Player sender, final Player player) {
		
		String helpText = main.getConfig().getString("staffHelpText").replace("%player%", sender.getName());

			TextComponent component = new TextComponent(Utils.chat(helpText));
			
			
			component.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Utils.chat(helpText)).create()));
			component.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/w " + sender.getName() + " Can I help you with something?"));

			player.spigot().sendMessage(component);

	}
	
	/**
	 * helpText gets no %player% substitution. The click pre-fills a /helpop request rather than a
	 * whisper.
	 */
	public void getHelpOP(final Player player) {
		String helpText = main.getConfig().getString("helpText");
		
		TextComponent component = new TextComponent(Utils.chat(helpText));
		
		component.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Utils.chat(helpText)).create()));
		component.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/helpop I need help!"));
		player.spigot().sendMessage(component);

	}
	
}
