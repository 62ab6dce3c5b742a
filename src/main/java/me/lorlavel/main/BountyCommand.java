/*
 * Handles the bounty command for players and builds the paged bounty GUI. With no arguments a
 * player holding rbounty.use gets the GUI; "add <player> <amount>" moves money from the sender's
 * economy balance onto an online target's bounty, and "check <player>" reports a bounty. openInv
 * builds a 54-slot chest with a glass border, paging and info items and the viewer's own head,
 * then setHeads fills the 28 inner slots from the config's bounty section. Which entries appear
 * depends on the single page number BountyManager keeps for the whole server, and both static
 * methods use the Bounty instance stored by the constructor.
 */
package me.lorlavel.main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.SkullType;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class BountyCommand implements CommandExecutor {

	/**
	 * Static so that openInv and setHeads can reach the config, which means a BountyCommand must
	 * be constructed before the listener calls openInv.
	 */
	private static Bounty pl;

	public BountyCommand(Bounty ins) {
		pl = ins;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		FileConfiguration c = pl.getConfig();
		// The console has no inventory or balance: the server answers it with the usage.
		if (!(sender instanceof Player)) {
			return false;
		}
		Player p = (Player) sender;
		if (p.hasPermission("rbounty.use")) {
			if (args.length == 0) {
				openInv(p);
			} else { if (p.hasPermission("rbounty.add")) {
				// A single argument, such as "add" alone, gets the usage message and is not parsed
				// further.
				if (args.length < 2) {
					p.sendMessage(BountyManager.chat(c.getString("correct_usuage")));
				} else {
					if (args[0].equalsIgnoreCase("add")) {

						try {
							// A missing third argument or a non-numeric amount throws here, and
							// the catch below answers with the error message.
							int num = Integer.parseInt(args[2]);

								Player o = Bukkit.getPlayer(args[1]);
								// The minimum is checked before the balance and before the target
								// is known to be online, so a too-small amount is refused even for
								// an unknown name.
								if (num < c.getInt("min-bounty")) {
									p.sendMessage(BountyManager.chat(c.getString("need-to-add-money")));
									return false;
								}

								// The bounty goes ahead when the balance is at least the amount: a
								// balance of 100 allows an amount of 100 but not 101.
								if (!(Bounty.getEconomy().getBalance(p) < num)) {
									// Target must be online before any money is taken
									if (o == null) {
										p.sendMessage(BountyManager.chat(c.getString("error")));
										return false;
									}
									// Money is withdrawn first and then credited to the target's
									// bounty, which BountyManager saves to the config straight
									// away.
									Bounty.getEconomy().withdrawPlayer(p, num);
									BountyManager.addBounty(o, num);
									String str = c.getString("bounty-successful");
									if (str.contains("%player%")) {
										str = str.replaceAll("%player%", o.getName());
									}
									if (str.contains("%bounty%")) {
										str = str.replaceAll("%bounty%", num + "");
									}
									p.sendMessage(BountyManager.chat(str));
								} else {
									p.sendMessage(BountyManager.chat(c.getString("need-money")));
									return false;
								}
								
								
								
							
							
						} catch (Exception e) {
							p.sendMessage(BountyManager.chat(c.getString("error")));
							return false;
						}

					}
					if (args[0].equalsIgnoreCase("check")) {
						try {
							// An unknown or offline name leaves o null, and the exception that
							// follows is caught and answered with the error message.
							Player o = Bukkit.getPlayer(args[1]);
							String str = c.getString("bounty-check");
							if (str.contains("%player%")) {
								str = str.replaceAll("%player%", o.getName());
							}
							if (str.contains("%bounty%")) {
								str = str.replaceAll("%bounty%", BountyManager.getBounty(o) + "");
							}
							p.sendMessage(BountyManager.chat(str));
						} catch (Exception e) {
							p.sendMessage(BountyManager.chat(c.getString("error")));
						}
						
					}
					
				}
			} 
				
				
			}
		} else {
			p.sendMessage(BountyManager.chat(c.getString("noperm")));
		}
		return false;
		

	}
	
	public static void openInv(Player player) {
		FileConfiguration c = pl.getConfig();
		List<String> npl = c.getStringList("np-lore");
		List<String> ppl = c.getStringList("pp-lore");
		List<String> hel = c.getStringList("head-lore");
		List<String> ifl = c.getStringList("info-lore");
		
		// The title takes the shared page number, so "Bounties %page_number%" on page 3 becomes
		// "Bounties 3"; the listener recognises the GUI by matching this title.
		String in = c.get("gui-name")+"";
		if (in.contains("%page_number%")) {
			in = in.replaceAll("%page_number%", BountyManager.getPage()+"");
			
		}
		
		// 54 slots make six rows of nine, with slots 0 to 53.
		Inventory inv = Bukkit.createInventory(null, 54, BountyManager.chat(in));
		
		
		ItemStack g = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);
		ItemMeta gm = g.getItemMeta();
		gm.setDisplayName(" ");
		g.setItemMeta(gm);
		
		
		ItemStack n = new ItemStack(Material.INK_SACK,1 , (short) 10);
		ItemMeta nm = g.getItemMeta();
		nm.setDisplayName(BountyManager.chat(c.getString("np-name")));
		
		
		ArrayList<String> nl = new ArrayList<>();
		for (int i = 0; i < npl.size(); i ++) {
			nl.add(BountyManager.chat(npl.get(i)));
		}
		nm.setLore(nl);
		n.setItemMeta(nm);
		
		
		ItemStack p = new ItemStack(Material.INK_SACK,1 , (short) 1);
		ItemMeta pm = g.getItemMeta();
		pm.setDisplayName(BountyManager.chat(c.getString("pp-name")));
		
		
		ArrayList<String> pl = new ArrayList<>();
		for (int i = 0; i < ppl.size(); i ++) {
			pl.add(BountyManager.chat(ppl.get(i)));
		}
		pm.setLore(pl);
		p.setItemMeta(pm);
		
		ItemStack f = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta fm = g.getItemMeta();
		fm.setDisplayName(BountyManager.chat(c.getString("info-name")));
			
			
		ArrayList<String> fl = new ArrayList<>();
		for (int i = 0; i < ifl.size(); i ++) {
				fl.add(BountyManager.chat(ifl.get(i)));
			}
		fm.setLore(fl);
		f.setItemMeta(fm);
		
		
		// The ordinal of SkullType.PLAYER is used as the item data so the skull can take a player
		// owner.
		ItemStack h = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
		SkullMeta hm = (SkullMeta) h.getItemMeta();
		hm.setOwner(player.getName());
		
		ArrayList<String> hl = new ArrayList<>();
		// The display name is set inside this loop, so an empty head-lore list leaves the head
		// without the configured name.
		for (int i = 0; i < hel.size(); i++) {
			
			String str = hel.get(i); 
			String hstr = c.getString("head-name"); 
			if (hstr.contains("%player%")) {
				hstr = hstr.replaceAll("%player%", player.getName());
			}
			if (str.contains("%player%")) { 
				str = str.replaceAll("%player%", player.getName()); 
			} 
			if (str.contains("%bounty%")) { 
				str = str.replaceAll("%bounty%", BountyManager.getBounty(player) + ""); 
			} 
			if (str.contains("%bal%")) { 
				str = str.replaceAll("%bal%", Bounty.getEconomy().getBalance(player) + ""); 
			} 
			hl.add(BountyManager.chat(str)); 
			hm.setDisplayName(BountyManager.chat(hstr)); 
		}

		hm.setLore(hl); 
		h.setItemMeta(hm);
				
				
		// Top row, slots 0 to 8.
		for (int i = 0; i < 9; i++) {
			inv.setItem(i, g);
		}
		
		
		// Bottom row, slots 45 to 53.
		for (int i = 45; i < 54; i++) {
			inv.setItem(i, g);
		}
		
		// Every slot divisible by nine starts a row, so this fills the left column (0, 9, … 45)
		// and, through i+8, the right column (8, 17, … 53).
		for (int i = 0; i < 54; i++) {
			if (i%9 == 0) {
				inv.setItem(i, g);
				inv.setItem(i+8, g);
			}
		}
		// These items replace border panes: next page at the top right, previous page at the top
		// left, info at the top centre and the viewer's head at the bottom centre.
		inv.setItem(8, n);
		inv.setItem(0, p);
		inv.setItem(4, f);
		inv.setItem(49, h);
		
		// Heads must be placed before the inventory is opened, so the viewer sees the filled page.
		setHeads(inv);
		
		player.openInventory(inv);
	}
	
	
	/**
	 * Reads every bounty entry into a UUID-to-amount map, skips the entries that belong to earlier
	 * pages, and places up to 28 heads with placeholder-filled lore into the inner slots.
	 */
	@SuppressWarnings({ "deprecation"})
	public static void setHeads(Inventory inv) {
		try {
		FileConfiguration c = pl.getConfig();
		List<String> hel = c.getStringList("head-lore");
		HashMap<UUID, Integer> l = new HashMap<>();
		// With no bounty section nothing is placed and the inner slots stay empty.
		if (c.getConfigurationSection("bounty") == null) {
			return;
		}
		for (String key : c.getConfigurationSection("bounty").getKeys(false)) {
				int k = c.getInt("bounty." + key);
				// Each key must be a UUID string; a key that is not makes fromString throw, which
				// ends the filling through the catch at the bottom.
				UUID u = UUID.fromString(key);
				l.put(u, k);
		}
		
		// 28 inner slots, leaving the border rows and columns alone.
		int[] available = new int[] {
				10, 11, 12, 13, 14, 15 ,16,
				19,20,21,22,23,24,25,
				28,29,30,31,32,33,34,
				37,38,39,40,41,42,43
		};
		
		int i = 0;
		ItemStack h = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
		SkullMeta hm = (SkullMeta) h.getItemMeta();
		
		
		
		// Entries to pass over for the pages before this one, e.g. page 2 gives 28.
		int pg = available.length*(BountyManager.getPage() - 1);
		
		
		
		// HashMap iteration order decides which entries land on which page, not the bounty
		// amounts.
		for (Map.Entry<UUID, Integer> entry : l.entrySet()) {
			if (BountyManager.getPage() > 1) {
				if (pg != 0) {
					pg--;
					continue;
				}
			}
			
			ArrayList<String> hl = new ArrayList<>();
			UUID s = entry.getKey();
			OfflinePlayer p = Bukkit.getOfflinePlayer(s);
			hm.setOwner(p.getName());
			// Once all 28 inner slots are used the remaining entries are left for later pages.
			if (i >= available.length) {
				return;
			}
			
				for (int g = 0; g < hel.size(); g++) {
					
					String str = hel.get(g);
					
					String hstr = c.getString("head-name"); 
					if (hstr.contains("%player%")) {
						hstr = hstr.replaceAll("%player%", p.getName());
					}
					
					
					if (str.contains("%player%")) { 
						str = str.replaceAll("%player%", p.getName()); 
					} 
					if (str.contains("%bounty%")) { 
						str = str.replaceAll("%bounty%", BountyManager.getBounty(p) + ""); 
					} 
					if (str.contains("%bal%")) { 
						str = str.replaceAll("%bal%", Bounty.getEconomy().getBalance(p) + ""); 
					} 
					hl.add(BountyManager.chat(str)); 
					hm.setDisplayName(BountyManager.chat(hstr));
				}
				
				
				
				hm.setLore(hl);
				h.setItemMeta(hm);
				// The head takes the next free inner slot, in reading order from 10 to 43.
				inv.setItem(available[i], h);
				i++;
				
			}
		
			
		}catch(Exception e) {
			// Any failure is only printed to the console; openInv still opens the inventory with
			// whatever heads were placed.
			System.out.println(e);
		}
	
		}
	}
