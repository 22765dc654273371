/*
 * Records a player's first pickup of each item listed in LIMIT_DIMENSION: every odd-position entry
 * is compared with the picked-up item's registry id, and each new match is appended to the
 * player's collected_dimension_items and announced to that player.
 */
package net.zenrovel.procedures;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.zenrovel.configuration.PMWAConfigConfiguration;
import net.zenrovel.network.PmwaModVariables;

@Mod.EventBusSubscriber
public class PickUpItemProcedure {
	@SubscribeEvent
	public static void onPickup(EntityItemPickupEvent event) {
		execute(event, event.getEntity(), event.getItem().m_32055_());
	}

	public static void execute(Entity entity, ItemStack itemstack) {
		execute(null, entity, itemstack);
	}

	private static void execute(@Nullable Event event, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		double item_or_dimension = 0;
		if (entity instanceof Player) {
			item_or_dimension = 0;
			// item_or_dimension is the zero-based position in the list; for [d1, i1, d2, i2] only
			// i1 and i2 are compared.
			for (String id : PMWAConfigConfiguration.LIMIT_DIMENSION.get()) {
				// entries at odd positions hold the item ids
				if (item_or_dimension % 2 == 1 && ForgeRegistries.ITEMS.getKey(itemstack.m_41720_()).toString().equals(id)
						&& !((entity.getCapability(PmwaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PmwaModVariables.PlayerVariables())).collected_dimension_items.contains("," + id + ","))) {
					{
						// Stored as ",id," so the contains check above matches whole ids; if the
						// capability is missing, ifPresent writes nothing and the message is still
						// sent.
						final String _setval = (entity.getCapability(PmwaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PmwaModVariables.PlayerVariables())).collected_dimension_items + "," + id + ",";
						entity.getCapability(PmwaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.collected_dimension_items = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (entity instanceof Player _player) {
						if (!_player.m_9236_().m_5776_()) {
							// Sent only when the player's level is not client side.
							_player.m_5661_(Component.m_237113_("\u00A7aYou collected a special dimension-unlocking item!: " + id), false);
						}
					}
				}
				item_or_dimension = item_or_dimension + 1;
			}
		}
	}
}
