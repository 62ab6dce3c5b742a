/*
 * Answers the plugin's info command: with no arguments it shows a banner to any sender, including
 * the console, and "reload" re-reads the plugin config for senders holding rbounty.reload. The
 * other classes fetch the config on each use, so they see the reloaded values.
 */
package me.lorlavel.main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class RBountyCommand implements CommandExecutor {

	private Bounty pl;

	public RBountyCommand(Bounty ins) {
		pl = ins;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (args.length == 0) {
			sender.sendMessage(BountyManager.chat("&8&l&m------------------------"));
			sender.sendMessage(BountyManager.chat("     &b&lRBounty"));
			sender.sendMessage(BountyManager.chat("&fMade By &c&lExampleDev"));
			sender.sendMessage(BountyManager.chat("&8&l&m------------------------"));
			return true;
			
		} else if (args[0].equalsIgnoreCase("reload")){
			if (sender.hasPermission("rbounty.reload")) {
				// Reloading replaces the in-memory config with the file's contents, so bounty
				// entries are read back from the saved file.
				pl.reloadConfig();
				sender.sendMessage(BountyManager.chat(pl.getConfig().getString("reload")));
				return true;
			}
			
		}
		// Unknown subcommands, and reload without permission, fall through to false, so the server
		// shows the command usage.
		return false;
		
		
	}

}
