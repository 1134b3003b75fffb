/*
 * Handles the main plugin command by matching its first argument, ignoring case, against version,
 * spawn, setspawn, help and reload. Any other argument gets an error line, and no argument gets a
 * hint pointing to help. Each subcommand checks its own permission node first. setspawn writes the
 * player's position under Config.spawn.* and saves the file. spawn reads those same keys back to
 * teleport, so it depends on them being set first. reload re-reads the file from disk. Console
 * senders are refused before any argument is read.
 */
package fenletro.mobmoney.comandos;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import fenletro.mobmoney.MobMoney;

public class ComandoPrincipal implements CommandExecutor{
	private MobMoney plugin;

	public ComandoPrincipal(MobMoney plugin) {
		this.plugin = plugin;
    }
	@Override
	public boolean onCommand(CommandSender sender, Command comando, String label, String[] args) {
		// Console senders get a refusal and false, which makes Bukkit add the command's usage
		// text.
		if(!(sender instanceof Player)) {
			if(!(sender instanceof Player)) {
				Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + "XLobbyPlus" + ChatColor.DARK_AQUA + "] " + ChatColor.YELLOW + "Version:" + plugin.version + " " + ChatColor.RED + "No puedes usar este comando desde la consola");
				return false;
			}
			Player jugador = (Player) sender;
			jugador.sendMessage(ChatColor.RED + "You dont have permission to use this command");
			return true;
        } 
		Player jugador = (Player) sender;
    	// Only args[0] is checked, so extra arguments such as "/xlp spawn foo" are ignored.
    	if(args.length >0) {
			if(args[0].equalsIgnoreCase("version")) {
				if(jugador.hasPermission("xlobbyplus.version")) {
					jugador.sendMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + "XLobbyPlus" + ChatColor.DARK_AQUA + "] " + ChatColor.YELLOW + "La version es: " + ChatColor.RED + plugin.version);
					return true;
				}
				jugador.sendMessage(ChatColor.RED + "You dont have permission to use this command");
				// A refused version request returns false, unlike refused spawn or reload
				// requests, so Bukkit also prints the usage text here.
				return false;
			}
			
			if(args[0].equalsIgnoreCase("spawn")) {
				if(jugador.hasPermission("xlobbyplus.spawn")){
  					// Coords section
  					FileConfiguration config = plugin.getConfig();
  					// Each value is read as a string and parsed. A value saved by setspawn as 12.5
  					// comes back as "12.5". A missing key gives null, which Double.valueOf cannot
  					// parse, so setspawn must have written these keys first.
  					double x = Double.valueOf(config.getString("Config.spawn.x"));
  					double y = Double.valueOf(config.getString("Config.spawn.y"));
  					double z = Double.valueOf(config.getString("Config.spawn.z"));
  					Float yaw = Float.valueOf(config.getString("Config.spawn.yaw"));
  					Float pitch = Float.valueOf(config.getString("Config.spawn.pitch"));
  					// getWorld returns null when no loaded world has the saved name. The Location
  					// below is still built from that null world.
  					World world = plugin.getServer().getWorld(config.getString("Config.spawn.world"));
  					// This key starts with lowercase "config", so it is separate from the
  					// Config.spawn section. Messages are sent only when its value reads as the
  					// exact string "true", and the key must exist for equals to be called.
  					String path = "config.enable-messages";
  					if(config.getString(path).equals("true")) {
				   		String texto = "config.teleport-spawn-message";
				   		// %player% is replaced before the '&' colour codes are translated, so the
				   		// name is inserted as plain text.
				   		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString(texto).replaceAll("%player%", jugador.getName())));
    				}
  					Location spawn = new Location(world, x, y, z, yaw, pitch);        		
					jugador.teleport(spawn);					
  					return true;
				}
				jugador.sendMessage(ChatColor.RED + "You dont have permission to use this command");
				return true;
			
			} else if(args[0].equalsIgnoreCase("setspawn")) {
				if(jugador.hasPermission("xlobbyplus.setspawn")){
					// The player's current location is captured whole, including yaw and pitch, so
					// spawn later restores the facing direction too.
					Location spawn = jugador.getLocation();
					double x = spawn.getX();
    				double y = spawn.getY();
    				double z = spawn.getZ();
    				String world = spawn.getWorld().getName();
    				float yaw = spawn.getYaw();
    				float pitch = spawn.getPitch();
    				FileConfiguration config = plugin.getConfig();
    				config.set("Config.spawn.x", x);
					config.set("Config.spawn.y", y);
					config.set("Config.spawn.z", z);
					config.set("Config.spawn.world", world);
					config.set("Config.spawn.yaw", yaw);
					config.set("Config.spawn.pitch", pitch);
					// The values are written to disk here, so they survive a later reload, which
					// re-reads the file.
					plugin.saveConfig();
					jugador.sendMessage(ChatColor.GRAY + "Setspawn completed");
    				return true;
				} else {
					// This branch does not return, so control reaches the final return false and
					// Bukkit adds the usage text.
					jugador.sendMessage(ChatColor.RED + "You dont have permission to use this command");
				}
			
			} else if(args[0].equalsIgnoreCase("help")) {
				if(jugador.hasPermission("xlobbyplus.help")){
					jugador.sendMessage(ChatColor.DARK_AQUA + "========" + ChatColor.YELLOW + "XLobbyPlus " + plugin.version + ChatColor.RED + " " + ChatColor.DARK_AQUA + " ========");
					jugador.sendMessage(ChatColor.DARK_AQUA + "/sampleauthor" + ChatColor.GRAY + ": Information of this plugin");
					jugador.sendMessage(ChatColor.DARK_AQUA + "/xlp help" + ChatColor.GRAY + ": See this message");
					jugador.sendMessage(ChatColor.DARK_AQUA + "/xlp spawn" + ChatColor.GRAY +": (Config) Teleport to spawn");
					jugador.sendMessage(ChatColor.DARK_AQUA + "/xlp setspawn" + ChatColor.GRAY +": (Config) Set spawnpoint");
					jugador.sendMessage(ChatColor.DARK_AQUA + "/xlp version" + ChatColor.GRAY +": See version of this plugin");
					jugador.sendMessage(ChatColor.DARK_AQUA + "/xlp reload" + ChatColor.GRAY +": Reload this plugin");
					return true;
				} else {
					// This also falls through to return false, the same as a refused setspawn.
					jugador.sendMessage(ChatColor.RED + "You dont have permission to use this command");
				}
			
			} else if(args[0].equalsIgnoreCase("reload")) {
				if(jugador.hasPermission("xlobbyplus.reload")){
					// The confirmation is sent before reloadConfig runs.
					jugador.sendMessage(ChatColor.GRAY + "XLobbyPlus has been reloaded");
					// Replaces the in-memory config with the file on disk, dropping any unsaved
					// set() calls.
					plugin.reloadConfig();
					return true;
				}else {
					jugador.sendMessage(ChatColor.RED + "You dont have permission to use this command");
					return true;
				} 
			
			} else {
				jugador.sendMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + "XLobbyPlus" + ChatColor.DARK_AQUA + "] " + ChatColor.RED + "Error, that command is incorrect");
				return true;
			}
		} else {
			// Only players holding the help permission get the hint when no argument is given.
			if(jugador.hasPermission("xlobbyplus.help")){
				jugador.sendMessage(ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + "XLobbyPlus" + ChatColor.DARK_AQUA + "] " + ChatColor.YELLOW + "Use /xlp help for help for XLobbyPlus");
				return true;
			}
			
			jugador.sendMessage(ChatColor.RED + "You dont have permission to use this command");
		}
		// Reached only by a refused setspawn, a refused help, or a refused no-argument call.
		return false;
	}
}
