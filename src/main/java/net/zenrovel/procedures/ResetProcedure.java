/*
 * Command handler that stores one less than day_to_reset_to in the shared world_day, reports the
 * requested day to a Player whose level's m_5776_() is false, and on a ServerLevel calls
 * m_8615_(23999).
 */
package net.zenrovel.procedures;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.zenrovel.network.PmwaModVariables;

public class ResetProcedure {
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		{double _setval = ((DoubleArgumentType.getDouble(arguments, "day_to_reset_to")) - 1.0);
		PmwaModVariables.MapVariables.get(world).world_day = _setval;
		PmwaModVariables.MapVariables.get(world).syncData(world);}
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("PWMA: Successfully reset to day " + ("" + Math.round(((PmwaModVariables.MapVariables.get(world).world_day) + 1.0)))), (false));
		// Unlike ResetMessageProcedure, killedmobslist is left alone here.
		if (world instanceof ServerLevel _level)
			_level.m_8615_(23999);
	}
}
