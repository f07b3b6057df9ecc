/*
 * Plugin entry point that wires one MuteSystem and one GlobalmuteSystem as both command executors
 * and chat listeners when the plugin is enabled.
 */
package main;

import commands.GlobalmuteSystem;
import commands.MuteSystem;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	@Override
	public void onEnable() {
		System.out.println("[MuteSystem] gestartet!");
		
		// The same MuteSystem instance serves /mute, /unmute and its listener, so all three share
		// one list of muted names.
		MuteSystem muteCommand = new MuteSystem();
		GlobalmuteSystem globalSystem = new GlobalmuteSystem();
		PluginManager pm = Bukkit.getPluginManager();
		getCommand("mute").setExecutor(muteCommand);
		getCommand("unmute").setExecutor(muteCommand);
		getCommand("globalmute").setExecutor(globalSystem);
		pm.registerEvents(muteCommand, this);
		pm.registerEvents(globalSystem, this);
	}
	
	@Override
	public void onDisable() {
		System.out.println("[MuteSystem] gestoppt!");
	}
	
}
