// Bukkit API stand-in, not the real one.
package org.bukkit.command;

public class Command {
}
