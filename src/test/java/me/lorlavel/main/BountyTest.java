/*
 * Drives the plug-in end to end: before each test Bukkit.load enables it over a fresh temporary
 * data folder, and Alice joins with 1000 and the add and reload permissions, Bob with 50 and only
 * use. Each step is a console line passed to Bukkit.handle. The tests compare the printed text,
 * the balances and what the plug-in saved to config.yml.
 */
package me.lorlavel.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job, through the plug-in as the stand-in server loads it, driven by console lines. */
class BountyTest {
	@TempDir
	File dir;
	JavaPlugin plugin;

	@BeforeEach
	void start() throws Exception {
		// Runs before load, which resets only the server class's own statics, not those of plug-in
		// classes.
		BountyManager.setPage(1);
		plugin = Bukkit.load(dir);
		// Joining sets a balance to exactly the given amount, so the minimum bounty of 100 is
		// beyond Bob.
		run("join Alice 1000 rbounty.use rbounty.add rbounty.reload", "join Bob 50 rbounty.use");
	}

	static String run(String... lines) {
		StringBuilder out = new StringBuilder();
		for (String line : lines) {
			out.append(Bukkit.handle(line));
		}
		return out.toString();
	}

	Path config() {
		return dir.toPath().resolve("RBounty/config.yml");
	}

	boolean hasBounty(String name) {
		// Rereads config.yml from disk into the plug-in's config, so only a bounty the plug-in
		// saved counts.
		plugin.reloadConfig();
		return plugin.getConfig().isSet("bounty." + Bukkit.getPlayer(name).getUniqueId());
	}

	@Test
	void startWritesTheDefaultConfig() throws Exception {
		assertTrue(new String(Files.readAllBytes(config()), StandardCharsets.UTF_8).contains("min-bounty: 100"));
	}

	@Test
	void guiShowsButtonsBookOwnHeadAndBounties() {
		run("Alice /bounty add Bob 150");
		String gui = run("Alice /bounty");
		assertTrue(gui.startsWith("[Alice] opens 'Bounties - Page 1' (54 slots)\n  0 INK_SACK:1 'Previous page'"));
		// Slot 10 holds the first bounty's head and 49 the viewer's own; Alice's balance is 1000 -
		// 150 = 850.
		for (String slot : new String[] {"4 BOOK_AND_QUILL:0 'Bounties'", "8 INK_SACK:10 'Next page'", "9 STAINED_GLASS_PANE:7",
				"10 SKULL_ITEM:3 'Bob' [Bounty: 150, Balance: 50.0] owner Bob",
				"49 SKULL_ITEM:3 'Alice' [Bounty: 0, Balance: 850.0] owner Alice"}) {
			assertTrue(gui.contains("\n  " + slot), slot);
		}
		assertFalse(gui.contains("\n  11 "));
	}

	@Test
	void addTakesTheMoneyAndAddsToTheBounty() {
		assertEquals("[Alice] You put a bounty of 150 on Bob.\n", run("Alice /bounty add Bob 150"));
		run("Alice /bounty add Bob 100");
		// Two adds sum to 150 + 100 = 250, and 1000 - 250 = 750 is left.
		assertEquals("[Alice] Bob has a bounty of 250.\nAlice: 750.0\n", run("Alice /bounty check Bob", "balance Alice"));
		assertTrue(hasBounty("Bob"));
	}

	@Test
	void withoutPermissionTheAnswerIsNoperm() {
		assertEquals("[Carol] You do not have permission.\n", run("join Carol 0", "Carol /bounty"));
		assertEquals("", run("console /bounty check Bob"));
	}

	@Test
	void clicksOnGuiItemsAreCancelled() {
		run("Alice /bounty add Bob 150", "Alice /bounty");
		for (int slot : new int[] {1, 4, 10, 49}) {
			assertEquals("click cancelled\n", run("click Alice " + slot));
		}
		// Slot 11 is empty, so the event carries a null item and stays uncancelled.
		assertEquals("click not cancelled\n", run("click Alice 11"));
		// Changed in memory only; Alice's own head at 49 must still count as a GUI item.
		plugin.getConfig().set("head-lore", Collections.emptyList());
		run("Alice /bounty");
		assertEquals("click cancelled\n", run("click Alice 49"));
	}

	@Test
	void pageButtonsTurnThePage() {
		// Rejoining resets Alice to 3000, enough for 30 bounties of 100, and drops rbounty.reload.
		run("join Alice 3000 rbounty.use rbounty.add");
		for (int i = 0; i < 30; i++) {
			run("join P" + i + " 0", "Alice /bounty add P" + i + " 100");
		}
		// Page 1 shows 28 of the 30 bounty heads plus Alice's own head.
		assertEquals(28 + 1, heads(run("Alice /bounty")));
		run("Bob /bounty");
		String page2 = run("click Alice 8");
		assertEquals("click cancelled\n", run("click Bob 9"));
		assertTrue(page2.startsWith("[Alice] opens 'Bounties - Page 2'") && page2.endsWith("click cancelled\n"));
		// The remaining 30 - 28 = 2 heads, again with Alice's own.
		assertEquals(2 + 1, heads(page2));
		assertEquals(28 + 1, heads(run("click Alice 0")));
	}

	static int heads(String gui) {
		// The -1 limit keeps a trailing empty part, so the part count minus one counts every
		// occurrence, even one at the very end.
		return gui.split("SKULL_ITEM", -1).length - 1;
	}

	@Test
	void killerIsPaidTheBounty() {
		run("Alice /bounty add Bob 150");
		String told = "Alice killed Bob and claimed a bounty of 150!\n";
		// Both online players are told; Alice gets the 150 back, returning to 1000.
		assertEquals("[Alice] " + told + "[Bob] " + told + "Alice: 1000.0\n", run("kill Bob Alice", "balance Alice"));
		assertFalse(hasBounty("Bob"));
	}

	@Test
	void rbountyShowsTheBanner() {
		assertTrue(run("Alice /rbounty").contains("[Alice]      RBounty\n[Alice] Made By ExampleDev\n"));
		assertTrue(run("console /rbounty").contains("[console]      RBounty\n"));
	}

	@Test
	void reloadReadsTheEditedConfig() throws Exception {
		String text = new String(Files.readAllBytes(config()), StandardCharsets.UTF_8);
		Files.write(config(), text.replace("has a bounty of", "is wanted for").getBytes(StandardCharsets.UTF_8));
		// Bob lacks rbounty.reload and gets no output at all.
		assertEquals("", run("Bob /rbounty reload"));
		assertEquals("[Alice] The config was reloaded.\n[Alice] Bob is wanted for 0.\n", run("Alice /rbounty reload", "Alice /bounty check Bob"));
	}

	@Test
	void refusedAddsAndChecksTakeNoMoney() {
		run("join Carol 0", "quit Carol");
		String[][] answers = {{"add", "Usage"}, {"add Bob 99", "below the minimum"}, {"add Bob 1001", "not have enough"},
				{"add Carol 150", "not online"}, {"add Bob x", "not a number"}, {"check Nobody", "not online"}};
		for (String[] a : answers) {
			assertTrue(run("Alice /bounty " + a[0]).contains(a[1]), a[0]);
		}
		assertEquals("Alice: 1000.0\n", run("balance Alice"));
	}

	@Test
	void deathsWithoutBountyOrPlayerKillerPayNothing() {
		assertEquals("", run("kill Bob Alice"));
		run("Alice /bounty add Bob 150");
		// With no killer nothing is paid and the 150 bounty stays.
		assertEquals("Alice: 850.0\n", run("kill Bob", "balance Alice"));
		assertTrue(hasBounty("Bob"));
	}
}
