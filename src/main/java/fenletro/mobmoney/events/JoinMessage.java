package fenletro.mobmoney.events;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import fenletro.mobmoney.MobMoney;

/**
 * Este es el evento de escuchar al jugador entrar en el servidor.
 */
public class JoinMessage implements Listener {
	private MobMoney plugin;

	public JoinMessage(MobMoney plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	/**
	 * Con esto puedes enviar un mensaje de cuando el jugador entra en el servidor.
	 */
	public void OnPlayerJoin(PlayerJoinEvent evt) {
		Player player = evt.getPlayer();
		FileConfiguration config = plugin.getConfig();
		String path = "config.enable-messages";
		// Only the exact string "true" replaces the join text; otherwise the server's default
		// message stays. The key must exist, because equals is called on the value read.
		if(config.getString(path).equals("true")) {
			String texto = "join-message";
			// Colour codes are translated before %player% is filled in, so '&' in a name is never
			// turned into a colour.
			evt.setJoinMessage(ChatColor.translateAlternateColorCodes('&', config.getString(texto)).replaceAll("%player%", player.getName()));
		}
	}
}
