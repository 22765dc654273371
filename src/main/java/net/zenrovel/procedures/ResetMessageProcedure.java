/*
 * Command handler that stores one less than the day_to_reset_to argument in the world-wide
 * world_day, empties killedmobslist, optionally reports to the player and then calls
 * m_8615_(23975). Every change is followed by its own syncData call.
 */
package net.zenrovel.procedures;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.zenrovel.network.PmwaModVariables;

public class ResetMessageProcedure {
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		{double _setval = ((DoubleArgumentType.getDouble(arguments, "day_to_reset_to")) - 1.0);
		PmwaModVariables.MapVariables.get(world).world_day = _setval;
		PmwaModVariables.MapVariables.get(world).syncData(world);}
		{String _setval = "";
		PmwaModVariables.MapVariables.get(world).killedmobslist = _setval;
		PmwaModVariables.MapVariables.get(world).syncData(world);}
		// The report depends on the show_message argument; the resets above happen either way.
		if ((BoolArgumentType.getBool(arguments, "show_message")) && entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_(("Successfuly reset to day " + (("" + ((PmwaModVariables.MapVariables.get(world).world_day) + 1.0)))) + ", plus reset mob death requirements"), (false));
		// Only a ServerLevel receives the m_8615_ call; other accessors skip it.
		if (world instanceof ServerLevel _level)
			_level.m_8615_(23975);
	}
}
