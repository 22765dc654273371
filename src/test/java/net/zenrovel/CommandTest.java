/*
 * Checks the /pmwa commands and the advancement-triggered list entries by playing scripts on the
 * server and reading the chat and command lines it prints.
 */
package net.zenrovel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class CommandTest extends ServerTestBase {
	static final String HERO = "minecraft:adventure/hero_of_the_village";

	@Test
	void advancementFiresItsEntriesOnceTwoTicksLater() throws Exception {
		// The pig entry shows a gold message, and the two "blank" entries run commands, each once
		// its dashed advancement has been earned.
		config(List.of("minecraft:pig,gold:By saving the village: you unlocked pigs," + HERO + "-", "blank,/say hero," + HERO + "-", "blank,/say stone,minecraft:story/mine_stone-"));
		String out = play("join Alex", "join Bea", "Alex advancement " + HERO, "tick", "Alex /pmwa adapt_command one tick", "tick",
				"Bea advancement " + HERO, "Alex advancement " + HERO, "tick 5", "Alex advancement minecraft:story/mine_stone", "tick 2");
		// "one tick" is echoed between the first and second tick after Alex's advancement, so the
		// message coming after it shows that the entries wait for a second tick.
		assertTrue(out.indexOf("[Alex] one tick") < out.indexOf("[Alex] By saving the village: you unlocked pigs (gold)"), out);
		assertEquals(1, count(out, "[Bea] By saving the village: you unlocked pigs (gold)"), out);
		// Bea earning the advancement, and Alex earning it again, must repeat nothing: each player
		// sees the message once and each command runs once.
		assertEquals(1, count(out, "[Alex] By saving the village"), out);
		assertEquals(1, count(out, "ran: say hero"), out);
		assertEquals(1, count(out, "ran: say stone"), out);
		assertFalse(out.contains(HERO), out);
	}

	@Test
	void daySubcommandsSetTheCountTheNextDayStartsFrom() throws Exception {
		config(List.of(), "\"Announce each day\" = true");
		String out = play("join Alex", "Alex /pmwa set_day 10", "tick 6", "Alex /pmwa subtract_days 3", "tick 6", "Alex /pmwa reset 4 true", "tick 30");
		// set_day 10 followed by subtract_days 3 gives 10 and then 7; the texts are matched
		// exactly as printed, including the 4.0 from the double argument.
		assertTrue(out.contains("[Alex] PWMA: Successfully reset to day 10\n[Alex] DAY 10\n"), out);
		assertTrue(out.contains("[Alex] PWMA: Successfully reset to day 7\n[Alex] DAY 7\n"), out);
		assertTrue(out.contains("[Alex] Successfuly reset to day 4.0, plus reset mob death requirements\n[Alex] DAY 4\n"), out);
	}

	@Test
	void resetsClearRecordedKillsAndAdvancements() throws Exception {
		config(List.of("blank,/say wither,minecraft:wither", "blank,/say hero," + HERO + "-"));
		String out = play("join Alex", "Alex kill minecraft:wither", "Alex advancement " + HERO, "tick 2", "Alex /pmwa reset 1 false", "Alex kill minecraft:wither",
				"Alex advancement " + HERO, "tick 2");
		// After reset 1 false, the second wither kill fires again but the repeated advancement
		// does not, and no reset-to-day text is printed.
		assertEquals(2, count(out, "ran: say wither"), out);
		assertEquals(1, count(out, "ran: say hero"), out);
		assertFalse(out.contains("Successfuly reset to day"), out);

		// This second run reuses the same game folder; after reset_triggers, each trigger fires
		// exactly once more.
		out = play("join Alex", "Alex /pmwa reset_triggers", "Alex kill minecraft:wither", "Alex advancement " + HERO, "tick 2");
		assertTrue(out.contains("[Alex] PWMA: Successfuly reset all stored mob kills and advancements"), out);
		assertEquals(1, count(out, "ran: say wither"), out);
		assertEquals(1, count(out, "ran: say hero"), out);
	}

	@Test
	void adaptCommandTurnsQuotesIntoSlashesAndBadCommandsShowAnError() throws Exception {
		// adapt_command turns quotes into slashes, set_day rejects a word that is not a number,
		// and reset without its boolean is refused as incomplete.
		String out = play("join Alex", "Alex /pmwa adapt_command /say \"hi\"", "Alex /pmwa set_day soon", "Alex /pmwa reset 4");
		assertTrue(out.contains("[Alex] /say /hi/\n"), out);
		assertTrue(out.contains("[Alex] error: Invalid double: soon"), out);
		assertTrue(out.contains("[Alex] error: Unknown or incomplete command: pmwa reset 4"), out);
	}
}
