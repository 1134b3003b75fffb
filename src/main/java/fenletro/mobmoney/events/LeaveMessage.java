package fenletro.mobmoney.events;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

import fenletro.mobmoney.MobMoney;

/**
 * Esto es un evento dentro del plugin para que cuando un jugador se vaya de el servidor
 * Este le envie un mensaje de leaver a los demas jugadores
 */
public class LeaveMessage implements Listener {
	private MobMoney plugin;

	public LeaveMessage(MobMoney plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	/**
	 * Este mensaje es configurable
	 */
	public void OnPlayerQuit(PlayerQuitEvent evt) {
		Player player = evt.getPlayer();
		FileConfiguration config = plugin.getConfig();
		String path = "config.enable-messages";
		// Only the exact string "true" replaces the quit text; otherwise the server's default
		// message stays. The key must exist, because equals is called on the value read.
		if(config.getString(path).equals("true")) {
			String texto = "leave-message";
			// Translation runs before the name is inserted, so the name itself is never
			// colour-converted. '$' and '\' in it are special in the replacement.
			evt.setQuitMessage(ChatColor.translateAlternateColorCodes('&', config.getString(texto)).replaceAll("%player%", player.getName()));
		}
	}
}
