/*
 * Stand-in for the Bukkit server, not the real one: it loads the plug-in named by plugin.yml on the
 * classpath as a server does, then carries out console lines (see README.md).
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import net.milkbowl.vault.economy.Economy;

public final class Bukkit {
	private static final Map<UUID, Player> players = new LinkedHashMap<>();
	private static final Map<String, PluginCommand> commands = new HashMap<>();
	private static final StringBuilder out = new StringBuilder();
	private static PluginManager pluginManager;
	private static ServicesManager servicesManager;
	private static Economy economy;
	/** The server console: it holds every permission, and what it is told is printed. */
	private static final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			print("[console] " + message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};

	public static void main(String[] args) throws Exception {
		load(new File("plugins"));
		System.out.print(handle(""));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			System.out.print(handle(line));
		}
	}

	/** Loads and enables the plug-in with its data folder in pluginsFolder, dropping any earlier state. */
	public static JavaPlugin load(File pluginsFolder) throws Exception {
		players.clear();
		commands.clear();
		pluginManager = new PluginManager();
		servicesManager = new ServicesManager();
		economy = new Economy();
		servicesManager.register(Economy.class, economy);
		ClassLoader loader = Bukkit.class.getClassLoader();
		Map<String, Object> yml;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			yml = new Yaml().load(in);
		}
		for (Object label : ((Map<?, ?>) yml.get("commands")).keySet()) {
			commands.put(label.toString(), new PluginCommand());
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(pluginsFolder, (String) yml.get("name")), commands);
		plugin.onEnable();
		print("Enabled " + yml.get("name"));
		return plugin;
	}

	/** Carries out one console line and returns what it printed. */
	public static String handle(String line) {
		String[] a = line.trim().split("\\s+");
		try {
			if (a[0].equals("join")) {
				Player p = known(a[1]);
				if (p == null) {
					p = new Player(a[1]);
					players.put(p.getUniqueId(), p);
				}
				p.join(Arrays.asList(a).subList(3, a.length));
				economy.depositPlayer(p, Double.parseDouble(a[2]) - economy.getBalance(p));
			} else if (a[0].equals("quit")) {
				Objects.requireNonNull(known(a[1]), "unknown player").quit();
			} else if (a[0].equals("click")) {
				Player p = online(a[1]);
				Inventory inv = Objects.requireNonNull(p.getOpenInventory(), "no inventory open");
				InventoryClickEvent e = new InventoryClickEvent(p, inv, inv.getItem(Integer.parseInt(a[2])));
				pluginManager.callEvent(e);
				print(e.isCancelled() ? "click cancelled" : "click not cancelled");
			} else if (a[0].equals("kill")) {
				Player victim = online(a[1]);
				victim.setKiller(a.length > 2 ? online(a[2]) : null);
				pluginManager.callEvent(new EntityDeathEvent(victim));
			} else if (a[0].equals("balance")) {
				print(a[1] + ": " + economy.getBalance(Objects.requireNonNull(known(a[1]), "unknown player")));
			} else if (a.length > 1 && a[1].startsWith("/") && commands.containsKey(a[1].substring(1))) {
				PluginCommand c = commands.get(a[1].substring(1));
				CommandSender sender = a[0].equals("console") ? console : online(a[0]);
				c.getExecutor().onCommand(sender, c, a[1].substring(1), Arrays.copyOfRange(a, 2, a.length));
			} else if (!a[0].isEmpty()) {
				print("unknown line: " + line);
			}
		} catch (RuntimeException e) {
			print("error: " + e);
		}
		String s = out.toString();
		out.setLength(0);
		return s;
	}

	/** Prints one console line, without colour codes. */
	public static void print(String s) {
		out.append(s.replaceAll("\u00a7[0-9a-fk-or]", "")).append('\n');
	}

	private static Player known(String name) {
		for (Player p : players.values()) {
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		return null;
	}

	private static Player online(String name) {
		Player p = getPlayer(name);
		if (p == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return p;
	}

	/**
	 * Matches the whole name ignoring case, unlike Bukkit, whose getPlayer also falls back to an
	 * online player whose name starts with the text.
	 */
	public static Player getPlayer(String name) {
		Player p = known(name);
		return p != null && p.isOnline() ? p : null;
	}

	/**
	 * Unknown ids give null here, unlike Bukkit, whose getOfflinePlayer always returns an object,
	 * even for a player never seen.
	 */
	public static OfflinePlayer getOfflinePlayer(UUID id) {
		return players.get(id);
	}

	/**
	 * The owner is dropped, unlike Bukkit, where the inventory keeps it as its holder.
	 */
	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(title, size);
	}

	/**
	 * Returns nothing, unlike Bukkit, whose broadcastMessage returns how many players got the
	 * message.
	 */
	public static void broadcastMessage(String message) {
		for (Player p : players.values()) {
			if (p.isOnline()) {
				p.sendMessage(message);
			}
		}
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static ServicesManager getServicesManager() {
		return servicesManager;
	}
}
