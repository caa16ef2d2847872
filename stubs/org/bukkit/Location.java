// Bukkit API stand-in, not the real one.
package org.bukkit;

/**
 * Holds nothing here, unlike Bukkit's, which carries world and coordinates.
 */
public class Location {
}
