/*
 * Builds the /pmwa command tree with Brigadier when Forge fires RegisterCommandsEvent. Each
 * subcommand is a literal followed by its arguments. Its executes lambda passes the whole
 * CommandContext and values read from the command source to a procedure class, and that class
 * reads the arguments back by the names declared here. A renamed argument must therefore be
 * renamed in its procedure too.
 */
package net.zenrovel.command;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;

import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.MessageArgument;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.zenrovel.procedures.AdaptCommandProcedure;
import net.zenrovel.procedures.AdvancementProcedure;
import net.zenrovel.procedures.ResetMessageProcedure;
import net.zenrovel.procedures.ResetProcedure;
import net.zenrovel.procedures.ResetsProcedure;
import net.zenrovel.procedures.SubtractProcedure;

/**
 * No bus is named, so the annotation puts the static registerCommand on the Forge event bus
 * without any manual registration.
 */
@Mod.EventBusSubscriber
public class PmwaCommand {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		event.getDispatcher().register(Commands.m_82127_("pmwa")
				.then(Commands.m_82127_("register_advancement").then(Commands.m_82129_("advancement_id", MessageArgument.m_96832_()).executes(arguments -> {
					Vec3 position = arguments.getSource().m_81371_();
					// The source's Vec3 position is split into its three components before it is
					// passed on.
					AdvancementProcedure.execute(arguments.getSource().m_81372_(), position.m_7096_(), position.m_7098_(), position.m_7094_(), arguments);
					// This lambda and every other one here return 0 whatever the procedure did, so
					// a caller cannot tell success from a procedure that changed nothing.
					return 0;
				})))
				.then(Commands.m_82127_("set_day").then(Commands.m_82129_("day_to_reset_to", DoubleArgumentType.doubleArg()).executes(arguments -> {
					ResetProcedure.execute(arguments.getSource().m_81372_(), arguments, arguments.getSource().m_81373_());
					return 0;
				})))
				.then(Commands.m_82127_("reset").then(Commands.m_82129_("day_to_reset_to", DoubleArgumentType.doubleArg())
						.then(Commands.m_82129_("show_message", BoolArgumentType.bool()).executes(arguments -> {
							ResetMessageProcedure.execute(arguments.getSource().m_81372_(), arguments, arguments.getSource().m_81373_());
							return 0;
						}))))
				.then(Commands.m_82127_("subtract_days").then(Commands.m_82129_("day_count_to_subtract", DoubleArgumentType.doubleArg()).executes(arguments -> {
					SubtractProcedure.execute(arguments.getSource().m_81372_(), arguments, arguments.getSource().m_81373_());
					return 0;
				})))
				.then(Commands.m_82127_("reset_triggers").executes(arguments -> {
					ResetsProcedure.execute(arguments.getSource().m_81372_(), arguments.getSource().m_81373_());
					return 0;
				}))
				.then(Commands.m_82127_("adapt_command").then(Commands.m_82129_("command", MessageArgument.m_96832_()).executes(arguments -> {
					// adapt_command passes only the context and the source value, with no level.
					AdaptCommandProcedure.execute(arguments, arguments.getSource().m_81373_());
					return 0;
				}))));
	}
}
