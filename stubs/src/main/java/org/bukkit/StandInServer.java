// Stand-in for a Minecraft server: starts the plug-in from plugin.yml, then plays each line typed.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

	private static Plugin plugin;

	public static void main(String[] args) throws Exception {
		start(args);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			type(in.nextLine());
		}
		plugin.onDisable();
	}

	public static void start(String... names) throws Exception {
		for (String name : names) {
			StandInPlayer player = new StandInPlayer(name);
			Bukkit.players.put(player.name.toLowerCase(), player);
		}
		Map<String, Object> yml = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		for (Object command : ((Map<?, ?>) yml.get("commands")).keySet()) {
			Bukkit.commands.put((String) command, new PluginCommand((String) command));
		}
		plugin = (Plugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public static void type(String line) throws Exception {
		String[] words = line.split(" ");
		Player player = Bukkit.getPlayer(words[0]);
		String text = line.substring(words[0].length() + 1);
		if (text.startsWith("/")) {
			String label = words[1].substring(1);
			Bukkit.commands.get(label).execute(player, label, Arrays.copyOfRange(words, 2, words.length));
			return;
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
		for (Listener listener : Bukkit.listeners) {
			for (Method method : listener.getClass().getMethods()) {
				// Handlers run synchronously on the caller's thread in getMethods order; a real
				// server fires this event asynchronously and orders handlers by priority.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == AsyncPlayerChatEvent.class) {
					method.invoke(listener, event);
				}
			}
		}
		if (!event.isCancelled()) {
			Bukkit.broadcastMessage("<" + player.getName() + "> " + text);
		}
	}

	public static class StandInPlayer implements Player {

		private final boolean op;
		private final String name;
		public final List<String> received = new ArrayList<>();

		// "op:NAME" is an operator, who has every permission
		StandInPlayer(String name) {
			op = name.startsWith("op:");
			this.name = name.substring(op ? 3 : 0);
		}

		public String getName() {
			return name;
		}

		public boolean hasPermission(String name) {
			// The permission name is ignored and only operators pass, unlike a real player, whose
			// result depends on the permission node.
			return op;
		}

		public void sendMessage(String message) {
			received.add(message);
			System.out.println("[to " + name + "] " + message);
		}
	}
}
