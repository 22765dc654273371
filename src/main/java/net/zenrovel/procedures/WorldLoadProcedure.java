/*
 * On each level load event, rebuilds the world-wide kill_track_mobs string from the MAIN_LIST
 * config. It empties the string, takes the part after the last comma of every entry, and appends
 * each non-empty, digit-free part once, wrapped as ',name,'. PlayerTickProcedure parses the same
 * entries but acts only on parts holding '-' and a digit, so the two handle different entries of
 * one list.
 */
package net.zenrovel.procedures;

import javax.annotation.Nullable;

import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.zenrovel.configuration.PMWAConfigConfiguration;
import net.zenrovel.network.PmwaModVariables;

@Mod.EventBusSubscriber
public class WorldLoadProcedure {
	@SubscribeEvent
	public static void onWorldLoad(LevelEvent.Load event) {
		// Runs again for every Load event, so each one rebuilds the list from scratch.
		execute(event, event.getLevel());
	}

	/**
	 * Entry point for callers without an event; the event argument is never read.
	 */
	public static void execute(LevelAccessor world) {
		execute(null, world);
	}

	private static void execute(@Nullable Event event, LevelAccessor world) {
		String requirement = "";
		{
			String _setval = "";
			// Clearing first means entries removed from the config drop out on the next load
			// instead of piling up.
			PmwaModVariables.MapVariables.get(world).kill_track_mobs = _setval;
			PmwaModVariables.MapVariables.get(world).syncData(world);
		}
		for (String entry : PMWAConfigConfiguration.MAIN_LIST.get()) {
			requirement = entry;
			// Same last-comma split as PlayerTickProcedure: 'x,zombie' yields 'zombie', and an
			// entry without commas is used whole.
			for (int index0 = 0; index0 < entry.length(); index0++) {
				if (requirement.length() > 0) {
					if (!requirement.contains(",")) {
						break;
					}
					requirement = requirement.substring(1, requirement.length());
				}
			}
			// Entries without digits name mobs whose kills are tracked
			if (requirement.length() > 0 && !requirement.contains("0") && !requirement.contains("1")
					&& !requirement.contains("2") && !requirement.contains("3") && !requirement.contains("4")
					&& !requirement.contains("5") && !requirement.contains("6") && !requirement.contains("7")
					&& !requirement.contains("8") && !requirement.contains("9")
					&& !(PmwaModVariables.MapVariables.get(world).kill_track_mobs).contains("," + requirement + ",")) {
				{
					// The comma wrapping lets the contains check match whole names: 'zombie'
					// listed twice is stored once as ',zombie,', and adding 'skeleton' gives
					// ',zombie,,skeleton,' with a doubled comma between.
					String _setval = ((PmwaModVariables.MapVariables.get(world).kill_track_mobs) + "," + requirement + ",");
					PmwaModVariables.MapVariables.get(world).kill_track_mobs = _setval;
					PmwaModVariables.MapVariables.get(world).syncData(world);
				}
			}
		}
	}
}
