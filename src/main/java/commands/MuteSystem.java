/*
 * Mutes single players by name: /mute and /unmute add or remove an online target's name in a
 * shared list, and the chat listener cancels any message whose sender's name is in that list. Both
 * commands need the sender to be a player with the matching permission and exactly one argument;
 * each outcome is reported to the sender and, on success, to the target.
 */
package commands;

import java.util.Vector;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class MuteSystem implements CommandExecutor, Listener{

	/**
	 * Held only in memory and keyed by exact player name; Vector's synchronized methods matter
	 * because async chat threads read it while commands change it.
	 */
	private Vector<String> mutedPlayers = new Vector<String>();
	
	@EventHandler
	public void handleMutedChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		String msg = e.getMessage();
		// A message starting with "/unmute" is never blocked, even from a muted player.
		if (!msg.startsWith("/unmute")) {
			if (mutedPlayers.contains(p.getName())) {
				p.sendMessage("§4Du bist gemuted und kannst daher nicht schreiben!");
				e.setCancelled(true);
			}
		}
	}
	
	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
		// One executor serves both commands, chosen by the registered command name rather than the
		// typed label, so aliases still route here.
		if (cmd.getName().equalsIgnoreCase("mute")) {
			if (s instanceof Player) {
				Player p = (Player) s;
				if (p.hasPermission("mutesys.mute")) {
					if (args.length == 1) {
						Player t = Bukkit.getPlayer(args[0]);
						if (t != null) {
							// Rejecting duplicates keeps each name in the list at most once, so
							// the single remove in /unmute fully unmutes the player.
							if (!mutedPlayers.contains(t.getName())) {
								mutedPlayers.add(t.getName());
								p.sendMessage("§aDer Spieler "+t.getName()+" wurde gemuted!");
								t.sendMessage("§4Du wurdest von "+p.getName()+" gemuted!");
								
							}
							else {
								p.sendMessage("§4Der Spieler "+t.getName()+" ist bereits gemuted! Unmuten mit /unmute <Spieler>");
							
							}
						}else {
							p.sendMessage("§4Der Spieler "+args[0]+" wurde nicht gefunden!");
						}
						
					}
					else {
						p.sendMessage("§4Usage: /mute <Spieler>");
					}
				}
				else {
					p.sendMessage("§4Dazu hast du keine Rechte!");
				}
			}
		}
		if(cmd.getName().equalsIgnoreCase("unmute")) {
			if(s instanceof Player) {
				Player p = (Player) s;
				if(p.hasPermission("mutesys.unmute")) {
					if (args.length == 1) {
						Player t = Bukkit.getPlayer(args[0]);
						if(t != null) {
							if(mutedPlayers.contains(t.getName())) {
								mutedPlayers.remove(t.getName());
								p.sendMessage("§aDer Spieler "+t.getName()+" wurde entmuted!");
								t.sendMessage("§aDu wurdest von "+p.getName()+" entmuted!");
							}
							else {
								p.sendMessage("§4Der Spieler "+t.getName()+" ist noch nicht gemuted! Muten mit /mute <Spieler>");
							
							}
						}else {
							p.sendMessage("§4Der Spieler "+args[0]+" wurde nicht gefunden!");
						}
						
					}
					else {
						p.sendMessage("§4Usage: /unmute <Spieler>");
					}
				}
				else {
					p.sendMessage("§4Dazu hast du keine Rechte!");
				}
			}
		}
		return true;
	}

}
