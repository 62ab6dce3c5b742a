/* Stand-in for Vault's Economy, not the real one: balances kept by player UUID. */
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.OfflinePlayer;

public class Economy {
	private final Map<UUID, Double> balances = new HashMap<>();

	public double getBalance(OfflinePlayer player) {
		return balances.getOrDefault(player.getUniqueId(), 0.0);
	}

	/** Takes amount from the player; refused when the balance is smaller. */
	public boolean withdrawPlayer(OfflinePlayer player, double amount) {
		if (getBalance(player) < amount) {
			return false;
		}
		depositPlayer(player, -amount);
		return true;
	}

	public boolean depositPlayer(OfflinePlayer player, double amount) {
		balances.put(player.getUniqueId(), getBalance(player) + amount);
		return true;
	}
}
