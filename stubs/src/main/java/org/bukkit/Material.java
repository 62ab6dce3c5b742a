/* Stand-in for Bukkit's Material: only the ones the plug-in uses. */
package org.bukkit;

public enum Material {
	AIR, BOOK_AND_QUILL, INK_SACK, SKULL_ITEM, STAINED_GLASS_PANE
}
