/* Stand-in for Bukkit's SkullType: a skull item's damage value is the type's ordinal. */
package org.bukkit;

public enum SkullType {
	SKELETON, WITHER, ZOMBIE, PLAYER
}
