/* Stand-in for Bukkit's Inventory: a titled row of slots that keep copies of the items put in. */
package org.bukkit.inventory;

public class Inventory {
	private final String title;
	private final ItemStack[] items;

	public Inventory(String title, int size) {
		this.title = title;
		items = new ItemStack[size];
	}

	public String getName() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item == null ? null : new ItemStack(item);
	}

	/** The title, then one line for each filled slot. */
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder("'" + title + "' (" + items.length + " slots)");
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				b.append("\n  ").append(i).append(' ').append(items[i]);
			}
		}
		return b.toString();
	}
}
