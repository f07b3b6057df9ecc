/*
 * Blocks all player chat server-wide while a shared flag is set. The command flips that flag for a
 * player holding mutesys.global and broadcasts who changed it, and the chat listener checks the
 * flag on every message, cancelling it and telling the sender.
 */
package commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class GlobalmuteSystem implements CommandExecutor, Listener{
	
	/**
	 * Written by the command on the main thread and read by the chat handler, which may run on
	 * asynchronous chat threads, so volatile keeps the toggle visible there.
	 */
	private volatile boolean globalmute = false;
	
	@EventHandler
	public void HandleChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		if (globalmute) {
			String msg = e.getMessage();
			// A message starting with "/globalmute" still goes through. All others are cancelled.
			if(!msg.startsWith("/globalmute")) {
				p.sendMessage("§4Der Globale Mute ist an!");
				e.setCancelled(true);
			}

		}
	}
	
	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
		if(!(s instanceof Player)) {
			return true;
		}
		Player p = (Player) s;
		if(p.hasPermission("mutesys.global")) {
			if(globalmute) {
				globalmute = false;
				p.sendMessage("§aGlobaler Mute Deaktiviert!");
				Bukkit.broadcastMessage("§aDer Globale Mute wurde von "+p.getName()+" deaktiviert!");
			}
			else {
				globalmute = true;
				p.sendMessage("§aGlobaler Mute Aktiviert!");
				Bukkit.broadcastMessage("§4Der Globale Mute wurde von "+p.getName()+" aktiviert");
			}
		}
		else {
			p.sendMessage("§4Dazu hast du keine Rechte!");
		}
		
		return true;
	}

}
