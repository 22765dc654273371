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
		execute(event, event.getLevel());
	}

	public static void execute(LevelAccessor world) {
		execute(null, world);
	}

	private static void execute(@Nullable Event event, LevelAccessor world) {
		String subchain3 = "";
		{
			String _setval = "";
			PmwaModVariables.MapVariables.get(world).kill_track_mobs = _setval;
			PmwaModVariables.MapVariables.get(world).syncData(world);
		}
		for (String stringiterator : PMWAConfigConfiguration.MAIN_LIST.get()) {
			subchain3 = stringiterator;
			for (int index0 = 0; index0 < stringiterator.length(); index0++) {
				if (subchain3.length() > 0) {
					if (!subchain3.contains(",")) {
						break;
					}
					subchain3 = subchain3.substring(1, subchain3.length());
				}
			}
			// Entries without digits name mobs whose kills are tracked
			if (subchain3.length() > 0 && !subchain3.contains("0") && !subchain3.contains("1")
					&& !subchain3.contains("2") && !subchain3.contains("3") && !subchain3.contains("4")
					&& !subchain3.contains("5") && !subchain3.contains("6") && !subchain3.contains("7")
					&& !subchain3.contains("8") && !subchain3.contains("9")
					&& !(PmwaModVariables.MapVariables.get(world).kill_track_mobs).contains("," + subchain3 + ",")) {
				{
					String _setval = ((PmwaModVariables.MapVariables.get(world).kill_track_mobs) + "," + subchain3 + ",");
					PmwaModVariables.MapVariables.get(world).kill_track_mobs = _setval;
					PmwaModVariables.MapVariables.get(world).syncData(world);
				}
			}
		}
	}
}
