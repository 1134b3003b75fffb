// Stand-in for the server that loads one plug-in's jar and is driven by typed lines; also Bukkit's Server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit, where Server is an interface, this is a class that loads a plug-in from a jar or
 * class folder by its plugin.yml.
 */
public class Server {
	final CommandSender console;
	private final File plugins;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();

	public Server(File plugins, PrintStream out) {
		this.plugins = plugins;
		this.out = out;
		console = new CommandSender(out, "", null);
		Bukkit.server = this;
		loadWorld("world");
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"), new PrintStream(System.out, true, StandardCharsets.UTF_8));
		server.load(new File(args[0]));
		server.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	@SuppressWarnings("unchecked")
	public void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> yaml;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			yaml = new Yaml().load(in);
		}
		((Map<String, Map<String, Object>>) yaml.get("commands")).forEach((name, command) -> commands.put(name, new PluginCommand(String.valueOf(command.get("usage")))));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yaml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new PluginDescriptionFile(String.valueOf(yaml.get("version"))), new File(plugins, (String) yaml.get("name")));
		plugin.onEnable();
	}

	/**
	 * Each line is "/cmd args" from the console, "Name /cmd args" from that player, or join, quit,
	 * perm or move; other lines are ignored.
	 */
	public void run(BufferedReader in) throws Exception {
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split(" +");
			if (words[0].startsWith("/")) {
				command(console, words, 0);
			} else if (words.length > 1 && words[1].startsWith("/")) {
				command(players.get(words[0]), words, 1);
			} else if (words[0].equals("join")) {
				Player player = new Player(words[1], out, new Location(loadWorld("world"), 0, 64, 0, 0, 0));
				players.put(words[1], player);
				PlayerJoinEvent event = new PlayerJoinEvent(player, words[1] + " joined the game");
				pluginManager.callEvent(event);
				// The message, as listeners left it, is printed once in place of Bukkit's
				// broadcast to players.
				out.println(event.getJoinMessage());
			} else if (words[0].equals("quit")) {
				PlayerQuitEvent event = new PlayerQuitEvent(players.remove(words[1]), words[1] + " left the game");
				pluginManager.callEvent(event);
				out.println(event.getQuitMessage());
			} else if (words[0].equals("perm")) {
				players.get(words[1]).permissions.add(words[2]);
			} else if (words[0].equals("move")) {
				players.get(words[1]).location = new Location(loadWorld(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
						Double.parseDouble(words[5]), Float.parseFloat(words[6]), Float.parseFloat(words[7]));
			}
		}
	}

	private void command(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		PluginCommand command = commands.get(label);
		if (command == null) {
			sender.sendMessage("Unknown command");
			return;
		}
		try {
			command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			e.printStackTrace(out);
		}
	}

	private World loadWorld(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}
}
