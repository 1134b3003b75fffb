// Stand-in for Bukkit's CommandSender: the console, or a player's side of it, printing what it is sent.
package org.bukkit.command;

import java.io.PrintStream;
import java.util.Set;

public class CommandSender {
	protected final PrintStream out;
	private final String prefix;
	public final Set<String> permissions;

	public CommandSender(PrintStream out, String prefix, Set<String> permissions) {
		this.out = out;
		this.prefix = prefix;
		this.permissions = permissions;
	}

	public void sendMessage(String message) {
		out.println(prefix + message);
	}

	public boolean hasPermission(String node) {
		return permissions == null || permissions.contains(node);
	}
}
