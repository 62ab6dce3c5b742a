/*
 * Runs on enable: writes the default config if absent, keeps the registered Economy in a static
 * field for getEconomy, binds both commands and registers three listeners, each built with this
 * plug-in.
 */
package me.lorlavel.main;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import net.milkbowl.vault.economy.Economy;

/**
 * The plugin's main class. Takes Vault's economy, sets the command executors and registers the
 * listeners.
 */
public class Bounty extends JavaPlugin {

	private static Economy economy;

	@Override
	public void onEnable() {
		saveDefaultConfig();
		// Stays null when no Economy provider is registered.
		economy = Bukkit.getServicesManager().load(Economy.class);
		getCommand("bounty").setExecutor(new BountyCommand(this));
		getCommand("rbounty").setExecutor(new RBountyCommand(this));
		Bukkit.getPluginManager().registerEvents(new BountyManager(this), this);
		Bukkit.getPluginManager().registerEvents(new BountyListener(this), this);
		Bukkit.getPluginManager().registerEvents(new BountyRecived(this), this);
	}

	public static Economy getEconomy() {
		return economy;
	}
}
