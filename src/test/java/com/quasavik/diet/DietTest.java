package com.quasavik.diet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.Collections;

import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import server.StandInServer;

// Each test starts the stand-in server in a new folder; totals are static, so each uses its own players.
public class DietTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Joins the lines into one input and runs a whole server session to the end of input,
	 * onDisable included. It then returns everything printed, decoded as UTF-8 so the § colour
	 * codes survive.
	 */
	String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		StandInServer.run(new BufferedReader(new StringReader(String.join("\n", lines))), new PrintStream(out, true, "UTF-8"), folder.getRoot());
		return out.toString("UTF-8");
	}

	// The plug-in builds its file paths with no separator, so they sit beside plugins/Diet.
	File file(String name){
		return new File(folder.getRoot(), "plugins/Diet" + name);
	}

	void write(String name, String text) throws Exception {
		// The plugins folder does not exist before run creates it, so a test that writes a file
		// first must create it here.
		file(name).getParentFile().mkdirs();
		Files.write(file(name).toPath(), text.getBytes("UTF-8"));
	}

	@Test
	public void enableWritesFilesAndRegistersTheListener() throws Exception {
		String out = run("join Ann");
		// With no files present, enable writes the defaults: 1920 steps per burn and the standard
		// deny text.
		assertEquals("1920", new String(Files.readAllBytes(file("DietBurnSteps.txt").toPath())));
		assertEquals("You do not have permission for that!", new String(Files.readAllBytes(file("DietPermissionsDeny.txt").toPath())));
		assertTrue(out.contains("Ann: " + Diet.mark + "\u00a7eWelcome Ann! You have 0 today!"));
	}

	@Test
	public void eatingAddsFoodCaloriesOnly() throws Exception {
		// The air line adds nothing, so the total of 250 comes from the beef alone.
		String out = run("join Eve Diet.check", "eat Eve cooked_beef", "eat Eve air", "Eve /diet check");
		assertTrue(out.contains("Eve: " + Diet.mark + "250 calories added to your diet!"));
		assertTrue(out.endsWith("Eve: \u00a76You have 250 calories total!\n"));
	}

	@Test
	public void walkingBurnsAtTheStepsInTheFileUnlessFlying() throws Exception {
		write("DietBurnSteps.txt", "3");
		String out = run("join Wes Diet.check", "walk Wes 2", "look Wes", "walk Wes 1", "look Wes", "fly Wes", "walk Wes 6", "Wes /diet check");
		// With 3 steps per burn, the first two steps leave food level at 20. The third step sends
		// the burn message and drops food level to 17. The six steps taken while flying burn
		// nothing, so the total ends at -100.
		assertTrue(out.contains("Wes: food level 20, walk speed 0.2, flying false\nWes: " + Diet.mark + "\u00a76You have burned 100 calories!\nWes: food level 17,"));
		assertTrue(out.endsWith("Wes: \u00a76You have -100 calories total!\n"));
		// Counts this process's open descriptors on Linux. Wyn's 200 moves stay below the default
		// 1920 steps, and staying under open + 100 leaves slack for unrelated descriptors.
		int open = new File("/proc/self/fd").list().length; // the steps file is closed after each move
		run("join Wyn", "walk Wyn 200");
		assertTrue(new File("/proc/self/fd").list().length < open + 100);
	}

	@Test
	public void walkSpeedFollowsTheTotal() throws Exception {
		// Beef is 250, so the totals trace as 750 + 100 + 100 = 950, then +50 = 1000, and so on.
		// The speeds show that 1000 through 2000 give 0.3, while 950, 2050 and 2600 give 0.2 and
		// 2650 gives 0.1.
		String out = run("join Sam", eat("Sam", "cooked_beef", 3), "eat Sam cookie", eat("Sam", "carrot", 2), "walk Sam 1", "look Sam", // 950
				"eat Sam carrot", "walk Sam 1", "look Sam", eat("Sam", "cooked_beef", 4), "walk Sam 1", "look Sam", // 1000, 2000
				"eat Sam carrot", "walk Sam 1", "look Sam", eat("Sam", "cooked_beef", 2), "eat Sam carrot", "walk Sam 1", "look Sam", // 2050, 2600
				"eat Sam carrot", "walk Sam 1", "look Sam"); // 2650
		// The first replace drops every line not starting with "Sam: food". The second turns each
		// look line into its speed plus a space.
		assertEquals("0.2 0.3 0.3 0.2 0.2 0.1 ", out.replaceAll("(?m)^(?!Sam: food).*\n", "").replaceAll("Sam: food level 20, walk speed ([0-9.]+), flying false\n", "$1 "));
	}

	@Test
	public void menuShowsTheVersionAndTheHeldNodes() throws Exception {
		String out = run("join Max Diet.get", "Max /diet");
		// Max holds only Diet.get, so the menu lists only the Get line under the version.
		assertTrue(out.contains("Max: \u00a77Version 1.0\nMax: \u00a77/Diet Get -\u00a76 Checks Calorie Count for food in hand\n"));
		assertFalse(out.contains("/Diet Check") || out.contains("/Diet Search"));
	}

	@Test
	public void checkAndGetTellCalories() throws Exception {
		// Get with empty hands finds nothing. "GET" in capitals still works, and beef is named
		// STEAK.
		String out = run("join Gus Diet.check Diet.get", "eat Gus apple", "Gus /diet check", "Gus /diet get", "hold Gus cooked_beef", "Gus /diet GET");
		assertTrue(out.endsWith("Gus: \u00a76You have 100 calories total!\nGus: " + Diet.mark + "\u00a7cFood not found!\nGus: \u00a76STEAK has 250 calories!\n"));
	}

	@Test
	public void searchFindsByAliasOrMaterial() throws Exception {
		// Both the alias and the material name in mixed case resolve, and the match is reported
		// under the name "steak".
		String out = run("join Ida Diet.search", "Ida /diet search goldapple", "Ida /diet search Cooked_Beef", "Ida /diet search dirt");
		assertTrue(out.endsWith("Ida: \u00a76goldapple has 100 Calories\nIda: \u00a76steak has 250 Calories\nIda: " + Diet.mark + "\u00a7cFood not found!\n"));
	}

	@Test
	public void missingNodeSendsTheDenyFileText() throws Exception {
		write("DietPermissionsDeny.txt", "Ask an admin.");
		String out = run("join Ned Diet.check", "Ned /diet get", "Ned /diet search apple");
		assertTrue(out.endsWith("Ned: " + Diet.mark + "\u00a7cAsk an admin.\nNed: " + Diet.mark + "\u00a7cAsk an admin.\n"));
	}

	@Test
	public void consoleAndTooManyArgs() throws Exception {
		// The console sender prints with no name prefix. Three arguments give Invalid Args with no
		// mark.
		assertTrue(run("join Val", "/diet check", "Val /diet search apple pie").endsWith("\nDiet works only in-game!\nVal: \u00a7cInvalid Args!\n"));
	}

	@Test
	public void eachItemCountsOnceAndLoginKeepsTheTotal() throws Exception {
		// The second join builds a new Player object with the same name, and the welcome still
		// reports 125.
		assertTrue(run("join Sue", "eat Sue mushroom_soup", "eat Sue melon", "join Sue").endsWith("Welcome Sue! You have 125 today!\n"));
	}

	@Test
	public void stepsCountPerPlayerOnFootAndFoodLevelStopsAtZero() throws Exception {
		write("DietBurnSteps.txt", "3");
		// Al walks only 2 steps on foot, so nothing burns. Bo's 21 steps make 7 burns of 3, which
		// would reach -1, but food level stops at 0.
		String out = run("join Al", "join Bo", "walk Al 1", "walk Bo 1", "fly Al", "walk Al 5", "fly Al", "walk Al 1", "look Al", "walk Bo 20", "look Bo");
		assertTrue(out.contains("Al: food level 20,"));
		assertTrue(out.endsWith("Bo: food level 0, walk speed 0.2, flying false\n"));
	}

	@Test
	public void unseenPlayerCountsAndMissingDenyFileSendsTheDefault() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Player zed = new Player("Zed", new PrintStream(out, true, "UTF-8"));
		Diet.addCalories(zed, 70); // as after a reload with Zed online
		assertEquals(70, Diet.getCalories(zed));
		Main main = new Main();
		// Onenable never runs and the data folder is the bare root, so no deny file is found. The
		// default text, with its leading space, is sent instead.
		main.dataFolder = folder.getRoot();
		assertFalse(main.has(zed, "check"));
		assertEquals("Zed: " + Diet.mark + "\u00a7c You do not have permission for that!\n", out.toString("UTF-8"));
	}

	String eat(String name, String food, int times){
		// Returns several eat lines as one string. run joins it with the others, and the server
		// reads each one back as a separate line.
		return String.join("\n", Collections.nCopies(times, "eat " + name + " " + food));
	}
}
