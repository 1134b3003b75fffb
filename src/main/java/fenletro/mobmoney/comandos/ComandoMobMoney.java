/*
 * Answers its command with a version line and an author line, sent to the console or to a player,
 * and refuses players who lack the needed permission. The console check runs first and ends the
 * call, so the player cast below only runs for players. The version text comes from the version
 * field of the plugin passed in.
 */
package fenletro.mobmoney.comandos;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import fenletro.mobmoney.MobMoney;

public class ComandoMobMoney implements CommandExecutor{
	/**
	 * Kept only to read its version field when a message is built.
	 */
	private MobMoney plugin;

	public ComandoMobMoney(MobMoney plugin) {
		this.plugin = plugin;
    }
	@Override
	public boolean onCommand(CommandSender sender, Command comando, String label, String[] args) {
		// Console senders always take the inner branch, which sends both lines and returns false,
		// so Bukkit also shows the command's usage text after them.
		if(!(sender instanceof Player)) {
			if(!(sender instanceof Player)) {
				Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + "XLobbyPlus" + ChatColor.DARK_AQUA + "] " + ChatColor.YELLOW + "Version:" + plugin.version + " " + ChatColor.AQUA + "You can see commands whit: " +  ChatColor.DARK_AQUA + "/xlp help" + ChatColor.AQUA + ".");
				Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_AQUA + "Plugin made by: " + ChatColor.YELLOW + "SampleAuthor");
				return false;
			}
			if(!(sender instanceof Player)) {
				Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "You dont have permission to use this command");
				return true;
			}
			return false;
        } 
		Player jugador = (Player) sender;
		// Only holders of this node see the info; everyone else gets the red refusal below.
		if(jugador.hasPermission("xlobbyplus.sampleauthor")) {
			jugador.sendMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + "XLobbyPlus" + ChatColor.DARK_AQUA + "]" + ChatColor.YELLOW + "Version:" + plugin.version + ChatColor.AQUA + " You can see commands whit: " +  ChatColor.DARK_AQUA + "/xlp help" + ChatColor.AQUA + ".");
			jugador.sendMessage(ChatColor.DARK_AQUA + "Plugin made by: " + ChatColor.YELLOW + "SampleAuthor");
		}
        else  
        {
			//El jugador NO pudo usar el comando
			// A refusal still returns true, so no usage text follows the red message.
			jugador.sendMessage(ChatColor.RED + "You dont have permission to use this command");
        }
		return true;
	}
}
