/*
 * Pays out a bounty when one player kills another. If the victim has a bounty entry, the killer is
 * paid the full amount through the economy, the entry is removed and saved, and each line of the
 * bounty-killed list is broadcast to the server with the victim, killer and amount filled in.
 */
package me.lorlavel.main;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class BountyRecived implements Listener {
	private Bounty pl;

	public BountyRecived(Bounty ins) {
		pl = ins;
	}

	@EventHandler
	public void onDeath(EntityDeathEvent e) {
		FileConfiguration c = pl.getConfig();
		List<String> l = c.getStringList("bounty-killed");
		LivingEntity entity = e.getEntity();
		// Deaths of other entities, and players who die without a player killer, are ignored.
		if (entity instanceof Player) { // Killed is player
			if (((Player) entity).getKiller() instanceof Player) { // Killer is player
				Player p = (Player) entity;
				Player k = ((Player) entity).getKiller();
				if (BountyManager.hasBounty(p)) {
					// Read before the entry is cleared so the message shows the paid amount
					int bounty = BountyManager.getBounty(p);
					Bounty.getEconomy().depositPlayer(k, bounty);
					// Setting the key to null removes the entry, so hasBounty is false afterwards
					// and the player no longer appears in the GUI.
					c.set("bounty." + p.getUniqueId(), null);
					pl.saveConfig();
					// Each configured line becomes its own broadcast message, so an empty list
					// pays the bounty silently.
					for (int i = 0; i < l.size(); i++) {
						String str = l.get(i);
						if (str.contains("%player%")) {
							str = str.replaceAll("%player%", p.getName());
						}
						
						if (str.contains("%killer%")) {
							str = str.replaceAll("%killer%", k.getName());
						}
						
						if (str.contains("%bounty%")) {
							str = str.replaceAll("%bounty%", bounty+"");
						}
						Bukkit.broadcastMessage(BountyManager.chat(str));
					}
				}

			}
		}
	}
}
