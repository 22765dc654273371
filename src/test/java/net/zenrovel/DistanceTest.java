/*
 * Checks the distance entries as players move away from the origin and back, with and without the
 * dimension and notice options.
 */
package net.zenrovel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class DistanceTest extends ServerTestBase {
	static final List<String> ENTRIES = List.of("minecraft:enderman,purple:You reached the outer ender-zone: beware,1000-", "blank,/tp @s 0 100 0,500-");

	@Test
	void goingOutFiresEachTimeAndComingBackShowsTheNotice() throws Exception {
		config(ENTRIES);
		// Bea stays at the origin and triggers nothing. Alex at 600 passes only the 500 limit and
		// at 1200 the 1000 one. After returning to 10, Alex crosses both limits again on the way
		// out.
		String out = play("join Alex", "join Bea", "tick", "Alex move 600 0", "tick 21", "Alex move 1200 0", "tick 100", "Alex move 10 0", "tick 21",
				"Alex move 1200 0", "tick 21");
		assertEquals("""
				[server] Alex ran: tp @s 0 100 0
				[Alex] You reached the outer ender-zone: beware (purple)
				[Alex] You have left this outer region (purple)
				[Alex] You reached the outer ender-zone: beware (purple)
				[server] Alex ran: tp @s 0 100 0
				""", out);
	}

	@Test
	void theOptionsTurnOffOtherDimensionsAndTheNotice() throws Exception {
		config(ENTRIES, "\"Apply distance limits in other dimensions\" = false", "\"Notify re-entering radius\" = false");
		String out = play("join Alex", "Alex travel minecraft:the_nether", "Alex move 1200 0", "tick 42", "Alex travel minecraft:overworld", "tick 21",
				"Alex move 10 0", "tick 21");
		// In the Nether the 1200 move fires nothing. Both entries fire once Alex is back in the
		// overworld, and coming back inside the radius prints no notice.
		assertEquals("""
				Alex travelled to minecraft:the_nether
				Alex travelled to minecraft:overworld
				[Alex] You reached the outer ender-zone: beware (purple)
				[server] Alex ran: tp @s 0 100 0
				""", out);
	}
}
