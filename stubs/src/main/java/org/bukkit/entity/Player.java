// Stand-in for Bukkit's Player: a named sender standing at a location.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	private final String name;
	public Location location;

	public Player(String name, PrintStream out, Location location) {
		super(out, "[" + name + "] ", new HashSet<>());
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * Unlike Bukkit, this returns nothing and prints where the player now stands.
	 */
	public void teleport(Location location) {
		this.location = location;
		out.println(name + " stands at " + location);
	}
}
