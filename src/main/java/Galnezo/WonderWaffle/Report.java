/*
 * A server plugin that lets players report another player to online staff under one of five
 * numbered reasons. Operators add staff names with the add subcommand. Those names are kept as the
 * "Staff" string list in the plugin config. On each report, the command handler reads that list
 * and messages every online player whose name matches an entry, ignoring case. Any argument shape
 * it does not recognise gets the reason menu and usage line instead.
 */
package Galnezo.WonderWaffle;

import java.awt.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Report extends JavaPlugin {



	public String[] staffList;
	public Player[] list;


	public List StaffList;


	@Override
	public void onEnable() {
		// Writes the bundled default config only when no config file exists yet, so a saved staff
		// list survives restarts.
		this.saveDefaultConfig();

	}
	/**
	 * Copies default values into the live config and saves them. It then rewrites "Staff" from its
	 * own string list, so a missing key is stored as an empty list.
	 */
	public void loadConfiguration() {
		getConfig().options().copyDefaults(true);
		saveConfig();
		this.saveDefaultConfig();
		this.getConfig().set("Staff", this.getConfig().getStringList("Staff"));
		this.saveConfig();
	}


	
	public void onDisable() {
		// Writes the in-memory config, including staff added since the last save, back to disk.
		this.saveConfig();
	}

	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args){
		// Any other command name skips straight to the final return.
		if (cmd.getName().equalsIgnoreCase("report")){
			Player p = sender instanceof Player ? (Player) sender : null;
			// Only the "add" subcommand works for non-player senders such as the console
			if (p == null && !(args.length == 2 && args[0].equalsIgnoreCase("add"))) {
				return true;
			}
			// With two arguments, "add" is the staff subcommand; any other first word is taken as
			// the name of the reported player.
			if (args.length == 2){
				if(args[0].equalsIgnoreCase("add")){
					// Non-op senders get no reply and the list is left unchanged.
					if (sender.isOp()){
						// The list is read, extended and written back with no duplicate check, so
						// adding a name twice stores it twice and that staff member then receives
						// each report twice.
						java.util.List<String> staff = getConfig().getStringList("Staff");
						staff.add(args[1]);
						getConfig().set("Staff", staff);
						saveConfig();
						sender.sendMessage(ChatColor.DARK_GREEN + "[Report]: " + ChatColor.GREEN + args[1] + ChatColor.YELLOW + " has been added to the staff list");
					}
				} else {
					// Always true here, because the earlier guard only lets non-players through
					// with "add".
					if (sender instanceof Player) {


						// Arguments are player first, reason second: "/report Steve 2" gives
						// BadPlayer "Steve" and reason "2", so staff are told Steve is harassing
						// someone.
						String reason = args[1];
						String BadPlayer = args[0];
						// Reasons are compared as exact strings, so "01" or "6" matches no branch
						// and reaches the menu below. The reported name is not checked against
						// online players.
						if (reason.equalsIgnoreCase("1")) {
							// For each online player, the staff list is re-read and compared by
							// name. Staff who are offline get nothing, but the reporter is thanked
							// even when no staff member is online.
							for (Player person : getServer().getOnlinePlayers()){

								for (String staffName : this.getConfig().getStringList("Staff")){
									if (person.getName().equalsIgnoreCase(staffName)) {
										person.sendMessage(ChatColor.DARK_GREEN + "[Report]: " + ChatColor.YELLOW + p.getName() + " thinks " + ChatColor.RED + BadPlayer + ChatColor.YELLOW + " is hacking.");
									}
								}
							}
							p.sendMessage(ChatColor.DARK_GREEN + "[Report]: " + ChatColor.GREEN + "Thank You For Helping Our Staff");
							return true;
						}

						if (reason.equalsIgnoreCase("2")) {
							for (Player person : getServer().getOnlinePlayers()){

								for (String staffName : this.getConfig().getStringList("Staff")){
									if (person.getName().equalsIgnoreCase(staffName)) {
										person.sendMessage(ChatColor.DARK_GREEN + "[Report]: " + ChatColor.YELLOW + p.getName() + " thinks " + ChatColor.RED + BadPlayer + ChatColor.YELLOW + " is harassing someone.");
									}
								}
							}
							p.sendMessage(ChatColor.DARK_GREEN + "[Report]: " + ChatColor.GREEN + "Thank You For Helping Our Staff");
							return true;
						}

						if (reason.equalsIgnoreCase("3")) {
							for (Player person : getServer().getOnlinePlayers()){

								for (String staffName : this.getConfig().getStringList("Staff")){
									if (person.getName().equalsIgnoreCase(staffName)) {
										person.sendMessage(ChatColor.DARK_GREEN + "[Report]: " + ChatColor.YELLOW + p.getName() + " thinks " + ChatColor.RED + BadPlayer + ChatColor.YELLOW + " is using inappropriate language");
									}
								}
							}
							p.sendMessage(ChatColor.DARK_GREEN + "[Report]: " + ChatColor.GREEN + "Thank You For Helping Our Staff");
							return true;
						}

						if (reason.equalsIgnoreCase("4")) {
							for (Player person : getServer().getOnlinePlayers()){

								for (String staffName : this.getConfig().getStringList("Staff")){
									if (person.getName().equalsIgnoreCase(staffName)) {
										person.sendMessage(ChatColor.DARK_GREEN + "[Report]: " + ChatColor.YELLOW + p.getName() + " thinks " + ChatColor.RED + BadPlayer + ChatColor.YELLOW + " is combat logging.");
									}
								}
							}
							p.sendMessage(ChatColor.DARK_GREEN + "[Report]: " + ChatColor.GREEN + "Thank You For Helping Our Staff");
							return true;
						}

						if (reason.equalsIgnoreCase("5")) {
							for (Player person : getServer().getOnlinePlayers()){

								for (String staffName : this.getConfig().getStringList("Staff")){
									if (person.getName().equalsIgnoreCase(staffName)) {
										person.sendMessage(ChatColor.DARK_GREEN + "[Report]: " + ChatColor.YELLOW + p.getName() + " thinks " + ChatColor.RED + BadPlayer + ChatColor.YELLOW + " is breaking a rule.");
									}
								}
							}
							p.sendMessage(ChatColor.DARK_GREEN + "[Report]: " + ChatColor.GREEN + "Thank You For Helping Our Staff");
							return true;
						}
						// Reached only when the reason matched none of the five numbers.
						p.sendMessage(ChatColor.DARK_GREEN + "[Report]: " + ChatColor.YELLOW + "1. Hacking");
						p.sendMessage(ChatColor.DARK_GREEN + "[Report]: " + ChatColor.YELLOW + "2. Harassment");
						p.sendMessage(ChatColor.DARK_GREEN + "[Report]: " + ChatColor.YELLOW + "3. Inappropriate Language");
						p.sendMessage(ChatColor.DARK_GREEN + "[Report]: " + ChatColor.YELLOW + "4. Combat Logging");
						p.sendMessage(ChatColor.DARK_GREEN + "[Report]: " + ChatColor.YELLOW + "5. Other");
						p.sendMessage(ChatColor.YELLOW + "/report {Player} {Number Of The Reason}");
					}
				}
			}else if (args.length == 1) {
				// Matched without regard to case, so "credit" also works; only players can get
				// here.
				if(args[0].equalsIgnoreCase("Credit")){
					p.sendMessage(ChatColor.DARK_GREEN + "[Report]: " + ChatColor.YELLOW + "ExampleCreator made this plugin for " + ChatColor.BLUE + "play.server.example");
					p.sendMessage(ChatColor.DARK_GREEN + "[Report]: " + ChatColor.YELLOW + "YouTube - https://www.youtube.com/user/ExampleCreator");
					p.sendMessage(ChatColor.DARK_GREEN + "[Report]: " + ChatColor.YELLOW + "Need a plugin?");
					p.sendMessage(ChatColor.GREEN + "https://galnezo.com/ExampleCreator");
				} else {
					p.sendMessage(ChatColor.DARK_GREEN + "[Report]: " + ChatColor.YELLOW + "1. Hacking");
					p.sendMessage(ChatColor.DARK_GREEN + "[Report]: " + ChatColor.YELLOW + "2. Harassment");
					p.sendMessage(ChatColor.DARK_GREEN + "[Report]: " + ChatColor.YELLOW + "3. Inappropriate Language");
					p.sendMessage(ChatColor.DARK_GREEN + "[Report]: " + ChatColor.YELLOW + "4. Combat Logging");
					p.sendMessage(ChatColor.DARK_GREEN + "[Report]: " + ChatColor.YELLOW + "5. Other");
					p.sendMessage(ChatColor.YELLOW + "/report {Player} {Number Of The Reason}");
				}
			} else{
				p.sendMessage(ChatColor.DARK_GREEN + "[Report]: " + ChatColor.YELLOW + "1. Hacking");
				p.sendMessage(ChatColor.DARK_GREEN + "[Report]: " + ChatColor.YELLOW + "2. Harassment");
				p.sendMessage(ChatColor.DARK_GREEN + "[Report]: " + ChatColor.YELLOW + "3. Inappropriate Language");
				p.sendMessage(ChatColor.DARK_GREEN + "[Report]: " + ChatColor.YELLOW + "4. Combat Logging");
				p.sendMessage(ChatColor.DARK_GREEN + "[Report]: " + ChatColor.YELLOW + "5. Other");
				p.sendMessage(ChatColor.YELLOW + "/report {Player} {Number Of The Reason}");
			}
		}
		// Always returning true keeps the server from printing the command's usage text after this
		// handler has replied.
		return true;
	}



}
