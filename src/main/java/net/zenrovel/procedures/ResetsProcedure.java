/*
 * Clears three progress strings, the caller's collected_dimension_items capability field and the
 * world-wide killedmobslist and stored_advancements, syncing after each write, then reports to a
 * Player whose level's m_5776_() is false.
 */
package net.zenrovel.procedures;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.zenrovel.network.PmwaModVariables;

public class ResetsProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		{String _setval = "";
		// Without the capability on the entity this ifPresent write is skipped, while the two map
		// variables below are still cleared.
		entity.getCapability(PmwaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> capability.collected_dimension_items = _setval);
		entity.getCapability(PmwaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> capability.syncPlayerVariables(entity));}
		{String _setval = "";
		PmwaModVariables.MapVariables.get(world).killedmobslist = _setval;
		PmwaModVariables.MapVariables.get(world).syncData(world);}
		{String _setval = "";
		// Each map field is synced separately, so syncData runs twice.
		PmwaModVariables.MapVariables.get(world).stored_advancements = _setval;
		PmwaModVariables.MapVariables.get(world).syncData(world);}
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_(
					"PWMA: Successfuly reset all stored mob kills and advancements (use in conjunction with /advancement revoke to reset avoid advancements repopulating)"),
					(false));
	}
}
