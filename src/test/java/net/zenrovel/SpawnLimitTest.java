/*
 * Checks which spawns are cancelled under day, distance, kill, advancement and never-met limits,
 * and under each dimension option, from the spawned or cancelled line printed for each spawn.
 */
package net.zenrovel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class SpawnLimitTest extends ServerTestBase {
	@Test
	void mobsSpawnOnlyOnceEveryLimitOnThemIsMet() throws Exception {
		// "arphex:-" covers every mob of that namespace.
		config(List.of("minecraft:zombie,red:The Zombies have arrived,3", "minecraft:enderman,,1000-", "minecraft:shulker,,minecraft:ender_dragon", "arphex:-,,5",
				"minecraft:cow,,never"));
		String out = play("join Alex", "tick 5", "spawn minecraft:zombie 0 0", "spawn minecraft:skeleton 0 0", "spawn minecraft:enderman 10 0",
				"spawn minecraft:enderman 1200 0", "spawn minecraft:shulker 0 0 minecraft:the_end", "spawn arphex:spider 0 0", "Alex kill minecraft:ender_dragon",
				"spawn minecraft:shulker 0 0 minecraft:the_end", "Alex /pmwa set_day 3", "tick 6", "spawn minecraft:zombie 0 0", "spawn arphex:spider 0 0",
				"Alex /pmwa set_day 5", "tick 6", "spawn arphex:spider 0 0", "spawn minecraft:cow 0 0");
		// The unlisted skeleton spawns, and the enderman is held back at 10 but not at 1200. The
		// shulker waits for the dragon kill, the zombie for day 3 and the spider for day 5, while
		// the cow never spawns. Alex's chat lines are removed before the comparison.
		assertEquals("""
				cancelled minecraft:zombie
				spawned minecraft:skeleton
				cancelled minecraft:enderman
				spawned minecraft:enderman
				cancelled minecraft:shulker
				cancelled arphex:spider
				spawned minecraft:shulker
				spawned minecraft:zombie
				cancelled arphex:spider
				spawned arphex:spider
				cancelled minecraft:cow
				""", out.replaceAll("\\[Alex].*\n", ""));
	}

	@Test
	void anAdvancementLimitHoldsUntilSomeoneCompletesIt() throws Exception {
		config(List.of("minecraft:pig,,minecraft:adventure/hero_of_the_village-", "minecraft:cow,,"));
		String out = play("join Alex", "spawn minecraft:pig 0 0", "spawn minecraft:cow 0 0", "Alex advancement minecraft:adventure/hero_of_the_village", "tick 2",
				"spawn minecraft:pig 0 0");
		assertEquals("cancelled minecraft:pig\nspawned minecraft:cow\nspawned minecraft:pig\n", out.replaceAll("\\[Alex].*\n", ""));
	}

	@Test
	void dimensionOptionsLiftLimitsOutsideTheOverworld() throws Exception {
		List<String> entries = List.of("minecraft:zombie,,3", "minecraft:enderman,,1000-");
		String[] spawns = { "spawn minecraft:zombie 0 0 minecraft:the_nether", "spawn minecraft:zombie 0 0 arphex:lair", "spawn minecraft:enderman 10 0 minecraft:the_nether",
				"spawn minecraft:enderman 10 0" };
		// config rewrites the whole file, so each run changes only its one option from the
		// defaults.
		config(entries, "\"Limit spawns in non-overworld dimensions\" = false");
		assertEquals("spawned minecraft:zombie\nspawned minecraft:zombie\nspawned minecraft:enderman\ncancelled minecraft:enderman\n", play(spawns));
		config(entries, "\"Limit spawns in non-vanilla dimensions\" = false");
		// Freeing only mod dimensions lets just the arphex:lair zombie through. Dropping only the
		// radius elsewhere lets just the Nether enderman spawn, while day 3 still holds back both
		// zombies.
		assertEquals("cancelled minecraft:zombie\nspawned minecraft:zombie\ncancelled minecraft:enderman\ncancelled minecraft:enderman\n", play(spawns));
		config(entries, "\"Apply distance limits in other dimensions\" = false");
		assertEquals("cancelled minecraft:zombie\ncancelled minecraft:zombie\nspawned minecraft:enderman\ncancelled minecraft:enderman\n", play(spawns));
	}
}
