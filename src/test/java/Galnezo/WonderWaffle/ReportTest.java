/*
 * Runs the Report plug-in inside a Server built over a temporary plug-ins folder and checks both
 * what each sender is told and the text left in Report/config.yml. Each test calls start first,
 * then creates Console and Online senders that keep every message in order in got. It then feeds
 * whole command lines through Server.dispatch, and config and read inspect the YAML file that
 * enabling, adding staff or shutting down produces.
 */
package Galnezo.WonderWaffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReportTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;

	/**
	 * Plays the console: every message is appended to got in arrival order, and isOp is always
	 * true, so it passes any operator check.
	 */
	private class Console implements CommandSender {
		final List<String> got = new ArrayList<>();

		public void sendMessage(String message) {
			got.add(message);
		}

		public boolean isOp() {
			return true;
		}
	}

	/**
	 * A recording player whose constructor joins it to server under its name, so start must run
	 * first; joining a second player with the same name replaces the first one in the server's
	 * online map.
	 */
	private class Online extends Console implements Player {
		final String name;
		final boolean op;

		Online(String name, boolean op) {
			this.name = name;
			this.op = op;
			server.join(this);
		}

		public String getName() {
			return name;
		}

		@Override
		public boolean isOp() {
			return op;
		}
	}

	/**
	 * Each call builds a new Server over the same temporary root, so a second start in one test
	 * finds the config file the first one left; load reads plugin.yml from the test class path and
	 * runs onEnable before returning.
	 */
	private Report start() throws Exception {
		server = new Server(folder.getRoot());
		return (Report) server.load(Report.class.getClassLoader());
	}

	private File config() {
		return new File(folder.getRoot(), "Report/config.yml");
	}

	private String read() throws Exception {
		return new String(Files.readAllBytes(config().toPath()), "UTF-8");
	}

	private void write(String text) throws Exception {
		config().getParentFile().mkdirs();
		Files.write(config().toPath(), text.getBytes("UTF-8"));
	}

	@Test
	public void enableWritesTheBundledConfigOnlyWhenNoneExists() throws Exception {
		start();
		// With no file present, enabling must write the bundled config, which is expected to hold
		// an empty staff list.
		assertEquals("Staff: []\n", read());
		write("Staff:\n- Zed\n");
		// Restarting over a hand-written file must leave its text exactly as written.
		start();
		assertEquals("Staff:\n- Zed\n", read());
	}

	@Test
	public void addAppendsToStaffForOpsOnly() throws Exception {
		start();
		Console console = new Console();
		Online alice = new Online("Alice", true);
		Online dan = new Online("Dan", false);
		server.dispatch(console, "report add Bob");
		server.dispatch(alice, "report add Carol");
		server.dispatch(dan, "report add Eve");
		assertEquals(Arrays.asList("§2[Report]: §aBob§e has been added to the staff list"), console.got);
		assertEquals(Arrays.asList("§2[Report]: §aCarol§e has been added to the staff list"), alice.got);
		// Dan is not an op, so his add is refused without any reply and Eve never reaches the
		// file.
		assertTrue(dan.got.isEmpty());
		assertEquals("Staff: [Bob, Carol]\n", read());
	}

	@Test
	public void reportReachesEachOnlineStaffEntryAndThanksThePlayer() throws Exception {
		start();
		Console console = new Console();
		server.dispatch(console, "report add BOB");
		// Both spellings are kept as separate entries, and the online player Bob later gets each
		// report twice, once per entry, so staff names match players regardless of case and are
		// not merged.
		server.dispatch(console, "report add bob");
		Online bob = new Online("Bob", false);
		Online alice = new Online("Alice", false);
		String[] reasons = {"is hacking.", "is harassing someone.", "is using inappropriate language", "is combat logging.", "is breaking a rule."};
		for (int i = 0; i < reasons.length; i++) {
			bob.got.clear();
			alice.got.clear();
			// Reason numbers start at 1, so i + 1 selects reasons[i]; the reported name Zed does
			// not have to be online.
			server.dispatch(alice, "report Zed " + (i + 1));
			String line = "§2[Report]: §eAlice thinks §cZed§e " + reasons[i];
			assertEquals(Arrays.asList(line, line), bob.got);
			assertEquals(Arrays.asList("§2[Report]: §aThank You For Helping Our Staff"), alice.got);
		}
	}

	@Test
	public void otherInputShowsPlayersTheReasonMenu() throws Exception {
		start();
		Console console = new Console();
		Online alice = new Online("Alice", false);
		List<String> menu = Arrays.asList("§2[Report]: §e1. Hacking", "§2[Report]: §e2. Harassment", "§2[Report]: §e3. Inappropriate Language",
				"§2[Report]: §e4. Combat Logging", "§2[Report]: §e5. Other", "§e/report {Player} {Number Of The Reason}");
		// An out-of-range number, no arguments, one argument and three arguments all give a player
		// the menu, while the same lines from the console produce nothing, which is checked once
		// after the loop.
		for (String line : new String[] {"report Bob 9", "report", "report Bob", "report a b c"}) {
			alice.got.clear();
			server.dispatch(alice, line);
			assertEquals(line, menu, alice.got);
			server.dispatch(console, line);
		}
		assertTrue(console.got.isEmpty());
	}

	@Test
	public void creditShowsTheCreditLines() throws Exception {
		start();
		Online alice = new Online("Alice", false);
		// The subcommand matches regardless of case; only the line count and the third line are
		// pinned down here.
		server.dispatch(alice, "report cREDIT");
		assertEquals(4, alice.got.size());
		assertEquals("§2[Report]: §eNeed a plugin?", alice.got.get(2));
	}

	@Test
	public void disableSavesTheConfig() throws Exception {
		start();
		server.dispatch(new Console(), "report add Bob");
		// The file is deleted first, so the check shows that shutdown writes the config again from
		// memory.
		config().delete();
		server.shutdown();
		assertEquals("Staff: [Bob]\n", read());
	}

	@Test
	public void loadConfigurationAddsAnEmptyStaffListAndKeepsOtherKeys() throws Exception {
		write("Other: 1\n");
		start().loadConfiguration();
		// The existing key keeps its place and Staff is written after it.
		assertEquals("Other: 1\nStaff: []\n", read());
	}
}
