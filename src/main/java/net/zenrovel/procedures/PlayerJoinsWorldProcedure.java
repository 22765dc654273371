/*
 * On login, rebuilds the player's stored_surpassed_distances from MAIN_LIST: the string is reset
 * to "," and then, for each entry whose text after the last comma contains a dash, that text with
 * its dashes removed and trimmed is appended, followed by a comma.
 */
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
		String requirement = "";
		{
			// Resetting first keeps repeated logins from adding the same values again.
			final String _setval = ",";
			entity.getCapability(PmwaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.stored_surpassed_distances = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		for (String entry : PMWAConfigConfiguration.MAIN_LIST.get()) {
			requirement = entry;
			// keep only the text after the last comma
			for (int index0 = 0; index0 < entry.length(); index0++) {
				if (requirement.length() > 0) {
					if (requirement.contains(",")) {
						requirement = requirement.substring(1, requirement.length());
					} else {
						break;
					}
				} else {
					break;
				}
			}
			if (requirement.contains("-")) {
				// Unlike the advancement handling, digits are not checked here, so "-500" and
				// "-2000" give ",500,2000,", where each value sits between commas.
				final String _setval = (entity.getCapability(PmwaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PmwaModVariables.PlayerVariables())).stored_surpassed_distances + requirement.replace("-", "").strip() + ",";
				entity.getCapability(PmwaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.stored_surpassed_distances = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}
