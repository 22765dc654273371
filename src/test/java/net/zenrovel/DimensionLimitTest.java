/*
 * Walks two players through item-locked dimensions and compares the whole printed log, line for
 * line.
 */
package net.zenrovel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class DimensionLimitTest extends ServerTestBase {
	@Test
	void aDimensionOpensToEachPlayerOnceItHasPickedUpItsItem() throws Exception {
		// Pairs the_end with diamond and the_nether with golden_apple; the overworld is not
		// listed, so travel there is never cancelled.
		config(List.of(), "\"Item Limiting Dimensions\" = [\"minecraft:the_end\", \"minecraft:diamond\", \"minecraft:the_nether\", \"minecraft:golden_apple\"]");
		String out = play("join Alex", "join Bea", "Alex travel minecraft:the_end", "Alex pickup minecraft:diamond", "Alex pickup minecraft:diamond",
				"Alex travel minecraft:the_end", "Alex travel minecraft:the_nether", "Bea travel minecraft:the_end", "Alex travel minecraft:overworld",
				"Alex /pmwa reset_triggers", "Alex travel minecraft:the_end");
		String needsDiamond = "§cYou need to collect a special dimension-unlocking item to enter this dimension!: minecraft:diamond\n";
		// The second diamond pickup prints nothing. Bea stays locked out even though Alex holds
		// the item, and after reset_triggers Alex is locked out of the_end again.
		assertEquals("[Alex] " + needsDiamond + "Alex cancelled travel to minecraft:the_end\n"
				+ "[Alex] §aYou collected a special dimension-unlocking item!: minecraft:diamond\n"
				+ "Alex travelled to minecraft:the_end\n"
				+ "[Alex] §cYou need to collect a special dimension-unlocking item to enter this dimension!: minecraft:golden_apple\n"
				+ "Alex cancelled travel to minecraft:the_nether\n"
				+ "[Bea] " + needsDiamond + "Bea cancelled travel to minecraft:the_end\n"
				+ "Alex travelled to minecraft:overworld\n"
				+ "[Alex] PWMA: Successfuly reset all stored mob kills and advancements (use in conjunction with /advancement revoke to reset avoid advancements repopulating)\n"
				+ "[Alex] " + needsDiamond + "Alex cancelled travel to minecraft:the_end\n", out);
	}
}
