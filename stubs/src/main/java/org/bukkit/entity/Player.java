/*
 * Stand-in for Bukkit's Player: a name, a UUID made from it, an online flag, permissions, a killer and
 * an open inventory. What the player is told or shown is printed to the console.
 */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements HumanEntity, CommandSender, OfflinePlayer {
	private final String name;
	private final UUID id;
	private final Set<String> permissions = new HashSet<>();
	private boolean online;
	private Player killer;
	private Inventory openInventory;

	public Player(String name) {
		this.name = name;
		id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public UUID getUniqueId() {
		return id;
	}

	public boolean isOnline() {
		return online;
	}

	/** Comes online with exactly these permissions. */
	public void join(Collection<String> granted) {
		online = true;
		permissions.clear();
		permissions.addAll(granted);
	}

	public void quit() {
		online = false;
		openInventory = null;
	}

	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.print("[" + name + "] " + message);
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		Bukkit.print("[" + name + "] opens " + inventory);
	}

	/**
	 * Gives the Inventory itself, or null when none is open, unlike Bukkit, which returns an
	 * InventoryView and never null.
	 */
	public Inventory getOpenInventory() {
		return openInventory;
	}
}
