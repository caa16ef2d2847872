// Stand-in for the Minecraft server, not the real one: it loads the plug-in that plugin.yml names over a plugins folder,
// lets players join, chat and type commands, and stops it. Its main drives it from typed lines:
// "join <name> [op] [permission ...]", "<name>: <chat text or /command>", "stop".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final File pluginsFolder;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private File dataFolder;
	private JavaPlugin plugin;

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		// Each new Server replaces the last, whereas Bukkit.setServer refuses a second.
		Bukkit.server = this;
	}

	// Reads plugin.yml, declares its commands, creates its main class over <plugins folder>/<name>/ and enables it
	public void load() throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		dataFolder = new File(pluginsFolder, (String) description.get("name"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put((String) name, new PluginCommand());
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public void stop() {
		plugin.onDisable();
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public Player join(String name, boolean op, String... permissions) {
		Player player = new Player(name, op, permissions);
		players.put(name, player);
		return player;
	}

	// A line that starts with / runs the command its first word names, with the label as typed; any other is chat
	public void chat(Player player, String line) {
		if (line.startsWith("/")) {
			String[] words = line.substring(1).trim().split("\\s+");
			PluginCommand command = commands.get(words[0].toLowerCase());
			if (command == null) {
				player.sendMessage("Unknown command. Type \"/help\" for help.");
			} else {
				command.execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		} else {
			// The event runs on this thread and nothing reads its outcome; a server usually fires
			// it off the main thread.
			pluginManager.callEvent(new AsyncPlayerChatEvent(player, line));
		}
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%6$s%n");
		Server server = new Server(new File("plugins"));
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			String[] words = line.trim().split("\\s+");
			int colon = line.indexOf(": ");
			Player player = colon > 0 ? server.players.get(line.substring(0, colon).trim()) : null;
			if (words[0].equals("join") && words.length > 1) {
				server.join(words[1], Arrays.asList(words).subList(2, words.length).contains("op"), Arrays.copyOfRange(words, 2, words.length));
			} else if (player != null) {
				server.chat(player, line.substring(colon + 2));
			} else if (!line.trim().isEmpty()) {
				System.out.println("Type: join <name> [op] [permission ...], <name>: <text or /command>, or stop");
			}
		}
		server.stop();
	}
}
