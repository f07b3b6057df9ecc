// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	static final Map<String, Player> players = new LinkedHashMap<>();
	static final Map<String, PluginCommand> commands = new HashMap<>();
	static final List<Listener> listeners = new ArrayList<>();

	public static PluginManager getPluginManager() {
		return (listener, plugin) -> listeners.add(listener);
	}

	public static Player getPlayer(String name) {
		// Exact name lookup only; real Bukkit.getPlayer also accepts a prefix of an online
		// player's name.
		return players.get(name.toLowerCase());
	}

	public static PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public static int broadcastMessage(String message) {
		System.out.println(message);
		for (Player player : players.values()) {
			player.sendMessage(message);
		}
		return players.size();
	}
}
