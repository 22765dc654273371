/*
 * Stops a player from entering a dimension until that player has collected the item paired with it
 * in LIMIT_DIMENSION. onTravelToDimension passes the target's id as a string to execute. execute
 * walks the list by index parity and cancels the travel event for each paired item missing from
 * the player's collected_dimension_items, sending a red message.
 */
package net.zenrovel.procedures;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.zenrovel.configuration.PMWAConfigConfiguration;
import net.zenrovel.network.PmwaModVariables;

@Mod.EventBusSubscriber
public class PlayerTravelsToDimensionProcedure {
	@SubscribeEvent
	public static void onTravelToDimension(EntityTravelToDimensionEvent event) {
		execute(event, event.getEntity(), event.getDimension().m_135782_().toString());
	}

	private static void execute(Event event, Entity entity, String dimension) {
		if (entity == null)
			return;
		double item_or_dimension = 0;
		boolean limited = false;
		if (entity instanceof Player _player) {
			for (String id : PMWAConfigConfiguration.LIMIT_DIMENSION.get()) {
				// entries at even positions hold the dimension ids, each followed by the item that unlocks it
				if (item_or_dimension % 2 == 0) {
					// Set afresh at each dimension entry, so an item applies only to the dimension
					// just before it. With [the_end, diamond, the_nether, golden_apple], travel to
					// the_nether is blocked only by a missing golden_apple.
					limited = id.equals(dimension);
				} else if (limited && !((entity.getCapability(PmwaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PmwaModVariables.PlayerVariables())).collected_dimension_items
						.contains("," + id + ","))) {
					event.setCanceled(true);
					if (!_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("\u00A7cYou need to collect a special dimension-unlocking item to enter this dimension!: " + id), false);
				}
				item_or_dimension = item_or_dimension + 1;
			}
		}
	}
}
