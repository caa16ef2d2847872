// Bukkit API stand-in, not the real one.
package org.bukkit;

public enum Sound {
	/**
	 * Only three constants here; Bukkit's Sound has many more.
	 */
	BLOCK_NOTE_BLOCK_BELL, BLOCK_NOTE_BLOCK_PLING, ENTITY_PLAYER_LEVELUP
}
