/*
 * Builds a Forge configuration spec in one static initializer. Two named sections are opened and
 * closed in turn on the shared builder. Each define call registers a key with a default value and
 * returns a handle that other code reads through get(). SPEC is built last, from everything
 * defined before it. The first section holds the trigger list and a key that carries the format
 * guide. The second holds optional switches and a list of dimension and item pairs.
 */
package net.zenrovel.configuration;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class PMWAConfigConfiguration {
	/**
	 * Every define call below uses this builder, and its push/pop stack decides which section each
	 * key is written under.
	 */
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	/**
	 * Assigned only at the end of the static block, so a key defined after build() would not
	 * belong to this spec.
	 */
	public static final ForgeConfigSpec SPEC;

	/**
	 * Each string is one trigger: a mob id, then color:message or a /command, then a requirement,
	 * all separated by commas. The validator accepts every element, so malformed entries are not
	 * rejected here and are left to the parsing code, such as AdvancementProcedure, which splits
	 * entries at their first and last comma.
	 */
	public static final ForgeConfigSpec.ConfigValue<List<? extends String>> MAIN_LIST;
	/**
	 * A boolean with default true whose comment carries the full format guide for MAIN_LIST
	 * entries.
	 */
	public static final ForgeConfigSpec.ConfigValue<Boolean> SEE_ABOVE;

	/**
	 * Declared as Double with default 0.0, so the file value is read as a number of days that may
	 * be fractional.
	 */
	public static final ForgeConfigSpec.ConfigValue<Double> RESET_DAYS_UPON_DYING;
	public static final ForgeConfigSpec.ConfigValue<Boolean> ANNOUNCE_DAY_RESETS;
	public static final ForgeConfigSpec.ConfigValue<Boolean> NOTIFY_ENTERING_RADIUS;
	public static final ForgeConfigSpec.ConfigValue<Boolean> APPLY_RADIUS_OTHER_DIMENSIONS;
	public static final ForgeConfigSpec.ConfigValue<Boolean> LIMIT_SPAWNS_IN_OTHER_DIMENSIONS;
	/**
	 * Its own comment says it has no effect when LIMIT_SPAWNS_IN_OTHER_DIMENSIONS is false.
	 */
	public static final ForgeConfigSpec.ConfigValue<Boolean> LIMIT_SPAWNS_IN_MOD_DIMENSIONS;
	/**
	 * Default true. Its comment ties it to kill-based triggers, which then count only kills made
	 * by a player.
	 */
	public static final ForgeConfigSpec.ConfigValue<Boolean> REQUIRE_PLAYER_SOURCE;
	/**
	 * A flat list read by position in pairs, a dimension id followed by the item id that unlocks
	 * it, so the order of entries matters.
	 */
	public static final ForgeConfigSpec.ConfigValue<List<? extends String>> LIMIT_DIMENSION;

	static {
		// Opens the first section. Every key up to the matching pop is nested under this name in
		// the file.
		BUILDER.push("Mob day requirements");
		// The default is six placeholder strings that show the entry layout in a fresh file.
		MAIN_LIST = BUILDER.comment("Add your entries here, more info and options below")
				.defineList("Mob/limit List", List.of("mob:id,color:Announcement,requirement", "mob:id,color:Announcement,requirement", "mob:id,color:Announcement,requirement",
						"mob:id,color:Announcement,requirement", "mob:id,color:Announcement,requirement", "mob:id,color:Announcement,requirement (add as many of any types of trigger as you need)"),
						entry -> true);
		SEE_ABOVE = BUILDER.comment("\nNote that all triggers, commands, and advancements work with IDs from other mods, not just vanilla!\n Here you can list all mobs (or entire mods’ entities!) you want to restrict, followed by an activation message (uses /tellraw and takes in a color name or # hex code) or a /command\n (if you use a command that contains double quotes, replace them with forward slashes, /pmwa adapt_command can do this for you),\n and finally, the days or requirements you want to limit them by.\n You can use four different types of restrictions (or use “never” to disable them completely). \n 1. Restrict/trigger by day by using a day number for the restriction, e.g. “50” means any targeted mob won’t spawn until day 50, and the message/command will trigger as that day starts.\n 2. Restrict/trigger by distance from world x0 z0 coordinates by using a number followed by a dash for the restriction, e.g. “1000-“ means any targeted mob won’t spawn within 1000 blocks of the central x0 z0 world coordinates, and any message/command will trigger for any player that enters that zone each time they do so (commands execute in their name).\n 3. Restrict/trigger by mob kill by using an entity ID in the restriction portion, e.g. “minecraft:ender_dragon” means any targeted mob won’t spawn until the enderdragon has been killed, and the message/command will trigger upon it being killed for the first time.\n 4. Restrict/trigger by advancement (very powerful, you can find advancement IDs with the /advancement command) by using an advancement ID followed by a dash for the restriction, e.g. “minecraft:adventure/hero_of_the_village-“ means any targeted entity won’t spawn until at least one player in the world completes that advancement (or recipe unlock), and the message/command will trigger upon someone initially completing it.\n\n +  Entries should be formatted like this: “mob:id,color:Activation Message,requirement” (or you can use just a mod ID with a dash after the colon to limit every mob from that mod, or a /command in place of “color:Activation Message” portion). Here's some examples.\n  1. Zombies would not spawn until day 5 onwards, sends red tellraw message to everyone: “minecraft:zombie,red:The Zombies have arrived,5”\n 2. Enderman mobs would only be able to spawn at a minimum of 1000 blocks from world coordinates x0 z0, purple activation message shown to each player who enters the outer zone each time they do so: “minecraft:enderman,purple:You reached the outer ender-zone, beware the endermen,1000-“\n 3. Shulkers would not spawn until the enderdragon has been killed at least once, white activation message: “minecraft:shulker,#000000:You defeated the dragon, now shulkers can spawn!,minecraft:ender_dragon”\n 4. Pigs would not spawn until someone completes the “hero of the village” advancement (note the dash needed after the advancement ID to flag it as such instead of a mob ID): “minecraft:pig,pink:By saving the village, you unlocked pigs!”,minecraft:adventure/hero_of_the_village- \n\n +  Additional feature examples\n - The “brutaliser” mob from one of my mods, ZoNiEx, would not spawn until someone gets an achievement from another one of my mods, ArPhEx, for obtaining an “abyssal blade” item: “zoniex:brutaliser,black:Now that you crafted the Abyssal Blade, the terrifying Brutaliser could appear at any time!,arphex:abyssal_blade_crafted-“\n - No mobs from my other mod ArPhEx would spawn until day 10 (you can target all mobs from any entire mod namespace by adding a dash after the colon!), displaying a red activation message when they activate: “arphex:-,Beware the arthropods,10”\n - No mobs would be limited at all, but a message would display on day 10: “blank,white:Day 10 is the best day!,10”\n - Instead of an activation message, a command will execute (If you want a message as well, use another entry). that gives all players absorption 10 for 5 minutes upon a wither being killed for the first time: “blank,/effect give @a absorption 9 300,minecraft:wither\n - Blanket disable mobs by using “never” as the condition (no point in adding an activation trigger). Example where cow spawning will be completely disabled: “minecraft:cow,,never”\n - Using a command with a distance-based requirement makes it execute in the name of that player, every time they enter that outer region. You could use this to make it teleport the player back to the world centre if they go too far out (500 blocks out for example): “blank,/tp @s 0 100 0,500-“\n\n +  Final notes: For no activation message, leave them blank, with two central commas touching. Generally, avoid using number characters outside of the day or distance requirements. Add your entries at the top!\n ")
				.define("see_above", true);
		// Closes the first section before opening the second. Without this pop, the bonus keys
		// would be nested inside "Mob day requirements".
		BUILDER.pop();
		BUILDER.push("Bonus options");
		RESET_DAYS_UPON_DYING = BUILDER.comment("Optional feature to go back a select number of days each time all players in the overworld die once. For example, setting this to 5 would mean it resets back five whole days each time every player is recorded as having died since the last time it reset. Only checks overworld deaths and players (players in other dimensions won't prevent reset). Dynamic difficulty control.")
				.define("Death reset system", 0.0);
		ANNOUNCE_DAY_RESETS = BUILDER.comment("Set to true if you want the system to announce each day as it starts. Also announces day resets on death if enabled.")
				.define("Announce each day", false);
		NOTIFY_ENTERING_RADIUS = BUILDER.comment("Option to send an extra notice in chat to players when they re-enter an entity spawn radius based on the condition for distance from x0 z0 coordinates. Message will match the color of the regular chat for that radius, and display: You have left this outer region.")
				.define("Notify re-entering radius", true);
		APPLY_RADIUS_OTHER_DIMENSIONS = BUILDER.comment("If you have used any distance-based limits from world coordinates x0 z0, you may want to disable them in non-overworld dimensions to prevent alternative coordinate scalings from having different effects. Set to false to disable distance-based limits in other dimensions.")
				.define("Apply distance limits in other dimensions", true);
		LIMIT_SPAWNS_IN_OTHER_DIMENSIONS = BUILDER.comment("Do you want the spawn limitations to apply in all dimensions, or just the overworld? Default true value makes it work in non-overworld dimensions")
				.define("Limit spawns in non-overworld dimensions", true);
		LIMIT_SPAWNS_IN_MOD_DIMENSIONS = BUILDER.comment("Do you want to limit mob spawns in non-vanilla dimensions? If you set the previous option to false, this option will have no effect.")
				.define("Limit spawns in non-vanilla dimensions", true);
		REQUIRE_PLAYER_SOURCE = BUILDER.comment("Global parameter. If you're using any activations based on mob kills, you may want to limit it so that the trigger only activates from being killed by a player")
				.define("Require player source for kill triggers", true);
		// The default shows the alternating dimension/item layout, and as with MAIN_LIST the
		// validator accepts any element.
		LIMIT_DIMENSION = BUILDER.comment("Bonus option to limit access to dimensions until specific items are obtained (will be expanded to more conditions in future). Alternate between dimension IDs and item IDs to limit those dimensions. E.g. List entry 1: minecraft:the_end, List entry 2: minecraft:diamond, List entry 3: minecraft:the_nether, List entry 4: minecraft:golden_apple. These entries would make it so that accessing the end requires first picking up a diamond at some point, and the nether requires picking up a golden apple at some point. You can add as many of these pairs as needed.")
				.defineList("Item Limiting Dimensions", List.of("dimension:id", "item:id", "dimension:id", "item:id (add as many pairs as needed)"),
						entry -> true);
		BUILDER.pop();
		// Built after the last pop, so the builder's section stack is back at the root.
		SPEC = BUILDER.build();
	}
}
