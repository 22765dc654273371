/*
 * Checks kill-based triggers and the death reset through scripted kills made by players, by mobs
 * and with no source.
 */
package net.zenrovel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class KillTest extends ServerTestBase {
	@Test
	void firstPlayerKillFiresEveryEntryOfThatMobOnce() throws Exception {
		config(List.of("minecraft:shulker,white:You defeated the dragon,minecraft:ender_dragon", "blank,red:The wither fell: rejoice,minecraft:wither",
				"blank,/effect give @a absorption 9 300,minecraft:wither"));
		// The zombie's kills come first but fire nothing, so by default only a player's kill
		// counts. Alex's repeated kills are ignored, and both wither entries fire once.
		String out = play("join Alex", "minecraft:zombie kill minecraft:ender_dragon", "minecraft:zombie kill minecraft:wither", "Alex kill minecraft:ender_dragon",
				"Alex kill minecraft:ender_dragon", "Alex kill minecraft:wither", "Alex kill minecraft:wither");
		assertTrue(out.startsWith("[Alex] You defeated the dragon (white)\n"), out);
		assertEquals(1, count(out, "You defeated the dragon"), out);
		assertEquals(1, count(out, "[Alex] The wither fell: rejoice (red)"), out);
		assertEquals(1, count(out, "ran: effect give @a absorption 9 300"), out);
	}

	@Test
	void aMobsKillCountsWhenNoPlayerSourceIsRequired() throws Exception {
		config(List.of("minecraft:shulker,white:You defeated the dragon,minecraft:ender_dragon"), "\"Require player source for kill triggers\" = false");
		assertTrue(play("join Alex", "minecraft:zombie kill minecraft:ender_dragon").contains("[Alex] You defeated the dragon (white)"));
	}

	@Test
	void daysGoBackOnceEveryOverworldPlayerHasDied() throws Exception {
		config(List.of(), "\"Death reset system\" = 3.0", "\"Announce each day\" = true");
		// Alex dies twice with no killer while Bea still lives, and the reset comes only after Bea
		// dies. Day 5 goes back by 3 to 2, and the next full day of 24000 ticks announces DAY 3.
		String out = play("join Alex", "join Bea", "Alex /pmwa set_day 5", "tick 6", "- kill Alex", "- kill Alex",
				"Alex /pmwa adapt_command Bea dies", "minecraft:zombie kill Bea", "tick 24000");
		String reset = "[Alex] Mob wave has reset by 3.0 days as all players died";
		assertEquals(1, count(out, reset), out);
		assertTrue(out.indexOf("[Alex] Bea dies") < out.indexOf(reset), out);
		assertTrue(out.endsWith("[Alex] DAY 3\n[Bea] DAY 3\n"), out);
	}
}
