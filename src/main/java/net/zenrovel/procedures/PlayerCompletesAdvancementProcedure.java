/*
 * On every advancement a player earns, scans MAIN_LIST for entries whose text after the last comma
 * names an advancement that the world's stored_advancements does not yet hold. For each one, it
 * writes an execute command into the player's store_check, reads it back and queues it to run as
 * that player with a delay of 2. The command's own advancement test decides whether the id gets
 * registered, not the event, which is never read.
 */
package net.zenrovel.procedures;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.zenrovel.PmwaMod;
import net.zenrovel.configuration.PMWAConfigConfiguration;
import net.zenrovel.network.PmwaModVariables;

@Mod.EventBusSubscriber
public class PlayerCompletesAdvancementProcedure {
	@SubscribeEvent
	public static void onAdvancement(AdvancementEvent event) {
		execute(event, event.getEntity().m_9236_(), event.getEntity());
	}

	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		String requirement = "";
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
			// a dash without digits marks an advancement id
			if (requirement.contains("-")) {
				// Any digit rules the entry out, so a dashed number is never treated as an
				// advancement.
				if (!requirement.contains("0") && !requirement.contains("1") && !requirement.contains("2") && !requirement.contains("3") && !requirement.contains("4") && !requirement.contains("5") && !requirement.contains("6") && !requirement.contains("7") && !requirement.contains("8") && !requirement.contains("9")) {
					// Dashes and surrounding whitespace are removed before looking for ",id," in
					// the world's list.
					if (PmwaModVariables.MapVariables.get(world).stored_advancements.contains("," + requirement.replace("-", "").strip() + ",")) {
						continue;
					}
				} else {
					continue;
				}
				{
					// For "-minecraft:story/mine_stone" this builds /execute if entity
					// @s[advancements={minecraft:story/mine_stone=true}] run pmwa
					// register_advancement minecraft:story/mine_stone.
					final String _setval = "/execute if entity @s[advancements={" + requirement.replace("-", "").replace(",", "").strip() + "=true}] run pmwa register_advancement " + requirement.replace("-", "").replace(",", "").strip();
					entity.getCapability(PmwaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.store_check = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// The command is read back from the capability; if the player has none, this is
				// the default PlayerVariables value rather than the string built above.
				final String _check = (entity.getCapability(PmwaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PmwaModVariables.PlayerVariables())).store_check;
				PmwaMod.queueServerWork(2, () -> {
					{
						Entity _ent = entity;
						// Skipped on the client or when the entity has no server; otherwise it
						// runs at permission level 4 with the entity as the source.
						if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
							_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
									_ent.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
									_check);
					}
				});
			}
		}
	}
}
