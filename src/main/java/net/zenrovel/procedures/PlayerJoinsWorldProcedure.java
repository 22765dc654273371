package net.zenrovel.procedures;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.zenrovel.configuration.PMWAConfigConfiguration;
import net.zenrovel.network.PmwaModVariables;

@Mod.EventBusSubscriber
public class PlayerJoinsWorldProcedure {
	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		execute(event, event.getEntity());
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		String subchain3 = "";
		{
			final String _setval = ",";
			entity.getCapability(PmwaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.stored_surpassed_distances = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		for (String stringiterator : PMWAConfigConfiguration.MAIN_LIST.get()) {
			subchain3 = stringiterator;
			// keep only the text after the last comma
			for (int index0 = 0; index0 < stringiterator.length(); index0++) {
				if (subchain3.length() > 0) {
					if (subchain3.contains(",")) {
						subchain3 = subchain3.substring(1, subchain3.length());
					} else {
						break;
					}
				} else {
					break;
				}
			}
			if (subchain3.contains("-")) {
				final String _setval = (entity.getCapability(PmwaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PmwaModVariables.PlayerVariables())).stored_surpassed_distances + subchain3.replace("-", "").strip() + ",";
				entity.getCapability(PmwaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.stored_surpassed_distances = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}
