package me.lorlavel.main;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Stops items being taken from the bounty GUI and turns the page buttons into page changes.
 */
public class BountyListener implements Listener {
	private Bounty pl;

	public BountyListener(Bounty ins) {
		pl = ins;
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		FileConfiguration c = pl.getConfig();
		Player p = (Player) e.getWhoClicked();
		Inventory inv = e.getInventory();
		ItemStack i = e.getCurrentItem();
		// Must match the title built in openInv, including the current page number.
		String in = c.get("gui-name")+"";
		if (in.contains("%page_number%")) {
			in = in.replaceAll("%page_number%", BountyManager.getPage()+"");
			
		}
		if (inv.getName().equalsIgnoreCase(BountyManager.chat(in))) {
			// Clicks on empty slots carry no item
			if (i == null || i.getType() == Material.AIR) {
				return;
			}
			if (i.getType().equals(Material.STAINED_GLASS_PANE)) {
				e.setCancelled(true);
			}  if (i.getType().equals(Material.SKULL_ITEM)) {
				e.setCancelled(true);
				
			}
			// Buttons are found by coloured display name, ignoring case. Any item carrying that
			// name acts as the button.
			if (i.getItemMeta().getDisplayName().equalsIgnoreCase(BountyManager.chat(c.get("np-name")+""))) {
				BountyManager.setPage(BountyManager.getPage() + 1);
				BountyCommand.openInv(p);
				e.setCancelled(true);
			}
			if (i.getItemMeta().getDisplayName().equalsIgnoreCase(BountyManager.chat(c.get("pp-name")+""))) {
				BountyManager.setPage(BountyManager.getPage() - 1);
				BountyCommand.openInv(p);
				e.setCancelled(true);
			}
			if (i.getType().equals(Material.BOOK_AND_QUILL)) {
				e.setCancelled(true);
				
			}
		}
	}
}
