// Bukkit API stand-in, not the real one.
package org.bukkit.plugin;

import java.io.InputStream;

public interface Plugin {

	InputStream getResource(String filename);
}
