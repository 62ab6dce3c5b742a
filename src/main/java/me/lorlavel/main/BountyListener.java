/*
 * Keeps the bounty GUI read-only and turns clicks on its paging items into page changes. A click
 * counts only if the inventory title matches the configured gui-name with any page number. Clicks
 * on border panes, heads and the info book are cancelled, and the paging items change the shared
 * page and reopen the GUI for the clicker.
 */
package me.lorlavel.main;

import java.util.regex.Pattern;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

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
		// Must match the title built in openInv, with any page number, as another viewer may
		// have changed the page since this GUI was opened.
		String in = Pattern.quote(c.get("gui-name")+"");
		// Pattern.quote wraps the name in \Q…\E, so the placeholder is replaced with \E\d+\Q to
		// leave quoting for a run of digits; "Bounties %page_number%" becomes \QBounties \E\d+\Q\E
		// and matches "Bounties 12".
		if (in.contains("%page_number%")) {
			in = in.replace("%page_number%", "\\E\\d+\\Q");
			
		}
		if (inv.getName().matches("(?iu)" + BountyManager.chat(in))) {
			// Clicks on empty slots carry no item
			if (i == null || i.getType() == Material.AIR) {
				return;
			}
			if (i.getType().equals(Material.STAINED_GLASS_PANE)) {
				e.setCancelled(true);
			}  if (i.getType().equals(Material.SKULL_ITEM)) {
				e.setCancelled(true);
				
			}
			if (BountyManager.chat(c.get("np-name")+"").equalsIgnoreCase(i.getItemMeta().getDisplayName())) {
				// The page has no upper bound; a page past the last entry shows an empty inner
				// area.
				BountyManager.setPage(BountyManager.getPage() + 1);
				BountyCommand.openInv(p);
				e.setCancelled(true);
			}
			if (BountyManager.chat(c.get("pp-name")+"").equalsIgnoreCase(i.getItemMeta().getDisplayName())) {
				// The page never drops below 1, so the skip count in setHeads never goes negative.
				BountyManager.setPage(Math.max(1, BountyManager.getPage() - 1));
				BountyCommand.openInv(p);
				e.setCancelled(true);
			}
			if (i.getType().equals(Material.BOOK_AND_QUILL)) {
				e.setCancelled(true);
				
			}
		}
	}
}
