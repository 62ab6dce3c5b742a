/*
 * Holds the static state that the rest of the plugin shares: the Bounty instance, the GUI page
 * number and the last bounty value read. Bounties are stored as integers under "bounty.<uuid>" in
 * the plugin config, and each change is saved at once. The constructor must run before any static
 * method is called, because each of them reads the config through pl.
 */
package me.lorlavel.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class BountyManager implements Listener {

	/**
	 * Overwritten by every getBounty, getOffBounty and addBounty call, so it holds only the most
	 * recently read amount.
	 */
	public static int BOUNTY;
	public static Bounty pl;
	/**
	 * One page value serves every viewer, so one player paging changes what the next GUI opened
	 * shows.
	 */
	private static int page = 1;

	public BountyManager(Bounty ins) {
		pl = ins;
	}

	public static void setPage(int i) {
		page = i;
	}

	public static int getPage() {
		return page;
	}

	

	public static int getBounty(OfflinePlayer p) {
		FileConfiguration c = pl.getConfig();
			
			
			
			// A player with no entry reads as 0.
			BOUNTY = c.getInt("bounty." + p.getUniqueId());
			
			return BOUNTY;
	}
	
	public static int getOffBounty(OfflinePlayer p) {
		FileConfiguration c = pl.getConfig();
		
			
			
			BOUNTY = c.getInt("bounty." + p.getUniqueId());
			
			return BOUNTY;
	}

	public static void addBounty(Player p, int num) {
		FileConfiguration c = pl.getConfig();
			// Both branches use the same UUID key, so the result is the same whether or not the
			// player is online; for example, an existing 50 plus 25 stores 75.
			if (p.isOnline()) {
				BOUNTY = c.getInt("bounty." + p.getUniqueId());
				c.set("bounty." + p.getUniqueId(), BOUNTY + num);
				pl.saveConfig();
			} else {
				OfflinePlayer o = Bukkit.getOfflinePlayer(p.getUniqueId());
				BOUNTY = c.getInt("bounty." + o.getUniqueId());
				c.set("bounty." + o.getUniqueId(), BOUNTY + num);
				pl.saveConfig();
			} 

	}

	public static boolean hasBounty(Player p) {
		FileConfiguration c = pl.getConfig();
		// True only when an entry exists, so a player with no entry is treated as having no
		// bounty.
		if (c.isSet("bounty." + p.getUniqueId())) {
			return true;
		} else {
			return false;
		}
	}

	public static String chat(String msg) {
		return ChatColor.translateAlternateColorCodes('&', msg);
	}

}
