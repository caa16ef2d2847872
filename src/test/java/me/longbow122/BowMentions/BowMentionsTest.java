/*
 * Boots the plug-in on the Server class in a JUnit temporary plugins folder, and checks it through
 * what players and its logger receive: config migration on enable, rewrite on disable, reload, /bm
 * replies, and player, staff and everyone mentions. Each test calls start before chatting, since
 * players join only after load.
 */
package me.longbow122.BowMentions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BowMentionsTest {

	static final String PREFIX = "§8[§bBowMentions§8] ";
	/**
	 * These are the lines one player mention delivers, as Player records them: the chat text, the
	 * click component flattened to "text (click: command)", then the sound as name, volume and
	 * pitch.
	 */
	static final List<String> REPLY = Arrays.asList(PREFIX + "§bsteve §fmentioned you!", "§a[Click to reply to steve] (click: /w steve Hello!)", "sound BLOCK_NOTE_BLOCK_PLING 1.0 1.0");

	final File config;
	final Server server;
	final List<String> log = new ArrayList<String>();
	Player steve, alex, mod;

	/**
	 * JUnit makes a new instance per test, so each test gets its own folder and its own Server,
	 * which Bukkit then hands out.
	 */
	BowMentionsTest(@TempDir File plugins) {
		config = new File(plugins, "BowMentions/config.yml");
		server = new Server(plugins);
	}

	// Loads the plug-in as the server does; steve has no permission, alex is op, mod has bm.staff
	void start() throws Exception {
		// This is added before load so enable messages are caught; the name matches the logger
		// JavaPlugin.getLogger names after the data folder.
		Logger.getLogger("BowMentions").addHandler(new StreamHandler() {
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}
		});
		server.load();
		steve = server.join("steve", false);
		alex = server.join("alex", true);
		mod = server.join("mod", false, "bm.staff");
	}

	String read() throws IOException {
		return new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
	}

	void write(String text) throws IOException {
		Files.write(config.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	void reload() {
		server.chat(alex, "/bm reload");
		alex.received.clear();
	}

	@Test
	void enableAddsMissingKeysAndKeepsChangedValues() throws Exception {
		// There is no final newline, so the updater must start its additions on a new line, which
		// the startsWith check below relies on.
		String old = "prefix: '&c'\nplayerMentions: true\nplayerMessage: hey %player%";
		// The data folder does not exist before load; writing the file first keeps
		// saveDefaultConfig from copying the default over it.
		config.getParentFile().mkdirs();
		write(old);
		start();
		assertEquals(Arrays.asList("BowMentions has successfully enabled!"), log);
		assertTrue(read().startsWith(old + "\nnoPerms: ") && read().endsWith("\neveryoneNoisePitch: 1\n"));
		// Splitting on playerMessage gives two parts only if the key occurs once, so the existing
		// key was not appended again.
		assertEquals(2, read().split("playerMessage").length);
		server.chat(steve, "@alex");
		// The kept prefix '&c' and message "hey %player%" are expected to arrive as §c followed by
		// steve's name.
		assertEquals(Arrays.asList("§chey steve", REPLY.get(1), REPLY.get(2)), alex.received);
	}

	@Test
	void disableWritesDeletedConfig() throws Exception {
		start();
		config.delete();
		server.stop();
		assertTrue(config.exists());
		// Index 1, because index 0 holds the enable message.
		assertEquals("BowMentions has successfully disabled!", log.get(1));
	}

	@Test
	void helpForNoArgumentHelpOrUnknownArgument() throws Exception {
		start();
		List<String> help = Arrays.asList("§f===== §b§lBowMentions Help §f=====", "§b/bm help §f- Displays this help menu.", "§b/bm reload §f- Reloads the main configuration file for this plugin.");
		// Server.chat lowercases only the lookup, so "/BM" reaches the command with its label as
		// typed; an unknown argument gets the same help.
		for (String line : new String[] {"/bm", "/BM help", "/bm what"}) {
			server.chat(alex, line);
			assertEquals(help, alex.received);
			alex.received.clear();
		}
	}

	@Test
	void bmWithoutAdminPermission() throws Exception {
		start();
		server.chat(mod, "/bm reload");
		assertEquals(Arrays.asList(PREFIX + "§cYou do not have permission to do that!"), mod.received);
	}

	@Test
	void reloadReadsEditsAndRestoresMissingKeysAndFile() throws Exception {
		start();
		write(read().replace("playerJSON: true\n", "").replace("mentioned you", "pinged you"));
		server.chat(alex, "/bm reload");
		assertEquals(Arrays.asList(PREFIX + "§b§lConfig successfully reloaded!"), alex.received);
		assertTrue(read().endsWith("playerJSON: true\n"));
		server.chat(steve, "@alex");
		// alex.received still starts with the reload reply, so the mention's three lines sit at
		// indices 1 to 3.
		assertEquals(Arrays.asList(REPLY.get(0).replace("mentioned", "pinged"), REPLY.get(1), REPLY.get(2)), alex.received.subList(1, 4));
		config.delete();
		server.chat(alex, "/bm reload");
		assertTrue(read().startsWith("# BowMentions"));
	}

	@Test
	void playerMention() throws Exception {
		start();
		server.chat(steve, "hi @alex");
		assertEquals(REPLY, alex.received);
		assertTrue(mod.received.isEmpty() && steve.received.isEmpty());
	}

	@Test
	void onlyTheFirstOtherOnlinePlayerMentioned() throws Exception {
		start();
		// Mentioning oneself or an offline name must send nothing, which the exact match on alex
		// after the next chat shows.
		server.chat(steve, "@steve @herobrine");
		server.chat(steve, "@alex @mod");
		assertEquals(REPLY, alex.received);
		assertTrue(mod.received.isEmpty() && steve.received.isEmpty());
		Player alexander = server.join("alexander", false);
		// alex must gain nothing here, so a mention matches a whole name, not a prefix.
		server.chat(steve, "@alexander");
		assertEquals(REPLY, alex.received);
		assertEquals(REPLY, alexander.received);
	}

	@Test
	void staffMentionAndHelpOpForNonStaff() throws Exception {
		start();
		server.chat(steve, "@staff please");
		List<String> staff = Arrays.asList(PREFIX + "§bsteve §fneeds a staff member!", "§a[Click to help steve] (click: /w steve Can I help you with something?)", "sound BLOCK_NOTE_BLOCK_BELL 1.0 1.0");
		assertEquals(staff, alex.received);
		assertEquals(staff, mod.received);
		assertEquals(Arrays.asList("§a[Click to ask staff for help] (click: /helpop I need help!)"), steve.received);
		mod.received.clear();
		server.chat(mod, "@Staff");
		assertEquals(3, mod.received.size());
	}

	@Test
	void everyoneMention() throws Exception {
		start();
		server.chat(mod, "@everyone hello");
		List<String> everyone = Arrays.asList("§bmod §fmentioned everyone!", "§a[Click to reply to mod] (click: /w mod Hello!)", "sound ENTITY_PLAYER_LEVELUP 1.0 1.0");
		assertEquals(everyone, steve.received);
		assertEquals(everyone, alex.received);
		assertTrue(mod.received.isEmpty());
	}

	@Test
	void everyoneForStaffOnly() throws Exception {
		start();
		write(read().replace("everyoneMentions: true", "everyoneMentions: false").replace("everyoneStaffMentions: false", "everyoneStaffMentions: true"));
		reload();
		server.chat(steve, "@everyone");
		assertTrue(alex.received.isEmpty());
		server.chat(mod, "@everyone");
		// mod's mention reaches steve and alex with three lines each; since steve ends with only
		// those three, his own staff-only mention sent nothing.
		assertEquals(Arrays.asList(3, 3, 0), Arrays.asList(steve.received.size(), alex.received.size(), mod.received.size()));
	}

	@Test
	void switchesSilenceTheirPart() throws Exception {
		start();
		// Sets every key ending in JSON or Sound from true to false, the group keeping which one,
		// so only text lines remain.
		write(read().replaceAll("(JSON|Sound): true", "$1: false"));
		reload();
		server.chat(steve, "@alex @staff @everyone");
		assertEquals(Arrays.asList(REPLY.get(0), PREFIX + "§bsteve §fneeds a staff member!", "§bsteve §fmentioned everyone!"), alex.received);
		assertTrue(steve.received.isEmpty());
		write(read().replace("Mentions: true", "Mentions: false"));
		reload();
		mod.received.clear();
		server.chat(steve, "@alex @staff @everyone");
		assertTrue(alex.received.isEmpty() && mod.received.isEmpty());
	}
}
