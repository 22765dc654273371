/*
 * Sends the "command" argument back to the executing player as chat, with each double quote turned
 * into a slash, so say "hi" becomes say /hi/. Nothing is sent for a null entity, a non-player, or
 * a level whose m_5776_ is true.
 */
package net.zenrovel.procedures;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.MessageArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class AdaptCommandProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		// config entries stand for double quotes with forward slashes
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_((new Object() {
				// A parse failure is caught and yields "", so the player receives an empty line.
				public String getMessage() {
					try {
						return MessageArgument.m_96835_(arguments, "command").getString();
					} catch (CommandSyntaxException ignored) {
						return "";
					}
				}
			}.getMessage()).replace("\"", "/")), false);
	}
}
