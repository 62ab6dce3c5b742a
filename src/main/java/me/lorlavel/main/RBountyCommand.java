package me.lorlavel.main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * With no arguments, prints a credits banner. "reload" re-reads the config.
 */
public class RBountyCommand implements CommandExecutor {

	private Bounty pl;

	public RBountyCommand(Bounty ins) {
		pl = ins;
	}

	@Override
	public boolean onCommand(CommandSender p, Command command, String string, String[] args) {
		Player s = p instanceof Player ? (Player) p : null;
		if (args.length == 0) {
			p.sendMessage(BountyManager.chat("&8&l&m------------------------"));
			p.sendMessage(BountyManager.chat("     &b&lRBounty"));
			p.sendMessage(BountyManager.chat("&fMade By &c&lExampleDev"));
			p.sendMessage(BountyManager.chat("&8&l&m------------------------"));
			return true;
			
		} else if (args[0].equalsIgnoreCase("reload")){
			// Without this permission nothing is sent back.
			if (p.hasPermission("rbounty.reload")) {
				pl.reloadConfig();
				p.sendMessage(BountyManager.chat(pl.getConfig().getString("reload")));
				return true;
			}
			
		}
		return false;
		
		
	}

}
