/*
 * Runs the built plug-in end to end on the stub server and checks the exact text it prints. Before
 * each test, start() builds a fresh server over a temporary plugins folder and loads
 * target/classes, which writes MobMoney/config.yml. Tests type lines through run() and change
 * settings by editing that file, then restarting or reloading.
 */
package fenletro.mobmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MobMoneyTest {
	private static final String REFUSAL = "§cYou dont have permission to use this command";
	/**
	 * PluginCommand prints this whenever the executor returns false, so where it follows REFUSAL
	 * that command returned false.
	 */
	private static final String USAGE = "/xlp [version|spawn|setspawn|help|reload]";
	private static final String XLP = "§3[§bXLobbyPlus§3] ";

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	/**
	 * Collects all server output; run() clears it, so each call returns only its own lines.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;
	private Path config;

	@Before
	public void start() throws Exception {
		// Called again mid-test, this makes a new server and plug-in on the same folder, so edits
		// are read afresh.
		server = new Server(plugins.getRoot(), new PrintStream(out, true, StandardCharsets.UTF_8));
		server.load(new File("target/classes"));
		config = plugins.getRoot().toPath().resolve("MobMoney/config.yml");
	}

	private String run(String... lines) throws Exception {
		out.reset();
		server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
		return out.toString(StandardCharsets.UTF_8);
	}

	/**
	 * For example steve("a", "b") gives "[Steve] a\n[Steve] b\n", the prefix Player puts on each
	 * message.
	 */
	private static String steve(String... messages) {
		return "[Steve] " + String.join("\n[Steve] ", messages) + "\n";
	}

	/**
	 * Replaces every occurrence in the raw file text.
	 */
	private void edit(String from, String to) throws Exception {
		Files.writeString(config, Files.readString(config).replace(from, to));
	}

	@Test
	public void startWritesTheDefaultConfig() throws Exception {
		assertTrue(Files.readString(config).contains("enable-messages: 'true'"));
	}

	@Test
	public void joinAndLeaveMessagesFollowTheConfig() throws Exception {
		assertEquals("§eSteve §7joined the lobby\n§eSteve §7left the lobby\n", run("join Steve", "quit Steve"));
		// This flips every 'true' in the file; with messages off, the plug-in leaves the server's
		// default texts.
		edit("'true'", "'false'");
		start();
		assertEquals("Steve joined the game\nSteve left the game\n", run("join Steve", "quit Steve"));
	}

	@Test
	public void sampleauthorNeedsItsNodeExceptFromTheConsole() throws Exception {
		// The console holds every node; the trailing /sampleauthor is the usage line, so the
		// executor returned false here.
		assertEquals(XLP + "§eVersion:1.0.0 §bYou can see commands whit: §3/xlp help§b.\n§3Plugin made by: §eSampleAuthor\n/sampleauthor\n",
				run("/sampleauthor"));
		run("join Steve");
		assertEquals(steve(REFUSAL), run("Steve /sampleauthor"));
		assertEquals(steve("§3[§bXLobbyPlus§3]§eVersion:1.0.0§b You can see commands whit: §3/xlp help§b.", "§3Plugin made by: §eSampleAuthor"),
				run("perm Steve xlobbyplus.sampleauthor", "Steve /sampleauthor"));
	}

	@Test
	public void versionShowsThePluginYmlVersion() throws Exception {
		run("join Steve", "perm Steve xlobbyplus.version");
		assertEquals(steve(XLP + "§eLa version es: §c1.0.0"), run("Steve /xlp version"));
	}

	@Test
	public void helpNeedsItsNode() throws Exception {
		run("join Steve");
		assertEquals(steve(REFUSAL, USAGE), run("Steve /xlp help"));
		assertTrue(run("perm Steve xlobbyplus.help", "Steve /xlp help").startsWith(steve("§3========§eXLobbyPlus 1.0.0§c §3 ========")));
	}

	@Test
	public void setspawnIsSavedAndSpawnTeleportsThere() throws Exception {
		run("join Steve", "perm Steve xlobbyplus.setspawn", "perm Steve xlobbyplus.spawn", "move Steve world_nether 10.5 70 -3.25 90 15");
		assertEquals(steve("§7Setspawn completed"), run("Steve /xlp setspawn"));
		// Coordinates are saved as doubles and floats, so 70 is written 70.0, indented four spaces
		// as nested keys.
		assertTrue(Files.readString(config).contains("world: world_nether\n    x: 10.5\n    y: 70.0\n    z: -3.25\n    yaw: 90.0\n    pitch: 15.0\n"));
		// Moving Steve away first proves the teleport target came from the saved spawn; Location
		// prints 70.0 as 70.
		assertEquals(steve("§7Teleporting §eSteve §7to spawn") + "Steve stands at world_nether 10.5 70 -3.25 90 15\n",
				run("move Steve world 0 64 0 0 0", "Steve /xlp spawn"));
	}

	@Test
	public void reloadReadsTheEditedConfig() throws Exception {
		run("join Steve", "perm Steve xlobbyplus.reload");
		edit("joined the lobby", "is back");
		// The config was read before the edit, so Alex's first join still shows the old text; only
		// /xlp reload picks up the change.
		assertEquals("§eAlex §7joined the lobby\n" + steve("§7XLobbyPlus has been reloaded") + "§eAlex §7is back\n",
				run("join Alex", "Steve /xlp reload", "join Alex"));
	}

	@Test
	public void xlpWithNoWordOrAnUnknownWord() throws Exception {
		run("join Steve", "perm Steve xlobbyplus.version");
		assertEquals(steve(REFUSAL, USAGE), run("Steve /xlp"));
		assertEquals(steve(XLP + "§eUse /xlp help for help for XLobbyPlus", XLP + "§cError, that command is incorrect"),
				run("perm Steve xlobbyplus.help", "Steve /xlp", "Steve /xlp nothing"));
	}

	@Test
	public void xlpFromTheConsole() throws Exception {
		assertEquals(XLP + "§eVersion:1.0.0 §cNo puedes usar este comando desde la consola\n" + USAGE + "\n", run("/xlp"));
	}

	@Test
	public void subcommandsAreRefusedToAPlayerWithAnotherNode() throws Exception {
		run("join Steve", "perm Steve xlobbyplus.help");
		// Version and reload print the usage after refusing, so they return false; spawn and
		// setspawn do not.
		assertEquals(steve(REFUSAL, USAGE, REFUSAL, REFUSAL, USAGE, REFUSAL),
				run("Steve /xlp version", "Steve /xlp spawn", "Steve /xlp setspawn", "Steve /xlp reload"));
	}
}
