/*
 * Starts the plug-in: records the version from plugin.yml, writes the default config.yml unless
 * one exists, binds the xlp and sampleauthor commands to their executors and registers the join
 * and leave listeners.
 */
package fenletro.mobmoney;

import org.bukkit.plugin.java.JavaPlugin;

import fenletro.mobmoney.comandos.ComandoMobMoney;
import fenletro.mobmoney.comandos.ComandoPrincipal;
import fenletro.mobmoney.events.JoinMessage;
import fenletro.mobmoney.events.LeaveMessage;

public class MobMoney extends JavaPlugin {
	public String version;

	@Override
	public void onEnable() {
		version = getDescription().getVersion();
		saveDefaultConfig();
		getCommand("xlp").setExecutor(new ComandoPrincipal(this));
		getCommand("sampleauthor").setExecutor(new ComandoMobMoney(this));
		getServer().getPluginManager().registerEvents(new JoinMessage(this), this);
		getServer().getPluginManager().registerEvents(new LeaveMessage(this), this);
	}
}
