/*
 * Checks the config file the server writes and rereads, the day count with its day entries, and
 * the radius meter readout.
 */
package net.zenrovel;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class LoadingAndDaysTest extends ServerTestBase {
	@Test
	void writesTheDefaultConfigAndReadsAnEditedOne() throws Exception {
		// A run that stops at once still writes the default config, which is then edited and read
		// by the next run.
		play("stop");
		Path file = game.resolve("config/pmwa-common.toml");
		String written = Files.readString(file);
		assertTrue(written.contains("\"Announce each day\" = false"), written);
		assertTrue(written.contains("#Optional feature to go back a select number of days"), written);

		Files.writeString(file, written.replace("\"Announce each day\" = false", "\"Announce each day\" = true"));
		assertTrue(play("join Alex", "tick 5").contains("[Alex] DAY 1"));
	}

	@Test
	void countsDaysFiresDayEntriesAndKeepsTheCountAcrossARestart() throws Exception {
		config(List.of("blank,red:Day one: begins,1", "blank,/say hi,2"), "\"Announce each day\" = true");
		String dayOne = play("join Alex", "tick 5");
		assertTrue(dayOne.contains("[Alex] DAY 1\n[Alex] Day one: begins (red)"), dayOne);
		assertFalse(dayOne.contains("say hi"), dayOne);

		// This run uses the same folder, so DAY 2 and the day-2 command show the count was saved
		// rather than started again.
		String dayTwo = play("join Alex", "tick 5");
		assertTrue(dayTwo.contains("[Alex] DAY 2"), dayTwo);
		assertTrue(dayTwo.contains("ran: say hi"), dayTwo);
	}

	@Test
	void radiusMeterInHandShowsTheDistanceFromTheCentre() throws Exception {
		// The point (300, 400) is sqrt(90000 + 160000) = 500 from the origin.
		assertTrue(play("join Alex", "Alex hold pmwa:radius_meter", "Alex move 300 400", "tick").contains("[Alex actionbar] Distance from world x0 z0: 500"));
	}
}
