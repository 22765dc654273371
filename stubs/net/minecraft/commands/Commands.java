// Stand-in for Minecraft's Commands (stubs/, see README): runs the mod's commands, tellraw and
// "execute if entity @s[advancements={ID=true}] run ..."; prints any other command as run.
package net.minecraft.commands;

import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class Commands {
	private static final Pattern EXECUTE = Pattern.compile("execute if entity @s\\[advancements=\\{(.+)=true}] run (.+)");
	private static final Pattern TELLRAW = Pattern.compile("tellraw (\\S+) .*?\"text\":\"((?:[^\"\\\\]|\\\\.)*)\"(?:.*\"color\":\"([^\"]*)\")?.*");
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
	private final MinecraftServer server;

	public Commands(MinecraftServer server) {
		this.server = server;
	}

	public CommandDispatcher<CommandSourceStack> getDispatcher() {
		return dispatcher;
	}

	public static ArgumentBuilder<CommandSourceStack> m_82127_(String name) {
		return new ArgumentBuilder<>(name, null);
	}

	public static ArgumentBuilder<CommandSourceStack> m_82129_(String name, ArgumentType<?> type) {
		return new ArgumentBuilder<>(name, type);
	}

	public int m_230957_(CommandSourceStack source, String command) {
		command = command.startsWith("/") ? command.substring(1) : command;
		Matcher execute = EXECUTE.matcher(command), tellraw = TELLRAW.matcher(command);
		try {
			if (execute.matches())
				return source.entity instanceof Player player && player.advancements.contains(execute.group(1)) ? m_230957_(source, execute.group(2)) : 0;
			if (tellraw.matches())
				for (Player target : targets(source, tellraw.group(1)))
					server.print("[" + target.name + "] " + tellraw.group(2) + (tellraw.group(3) == null ? "" : " (" + tellraw.group(3) + ")"));
			else if (dispatcher.knows(command.split(" ")[0]))
				return dispatcher.execute(command, source);
			else
				server.print("[server] " + source.textName + " ran: " + command);
		} catch (CommandSyntaxException e) {
			// Syntax errors are shown only to a player source and otherwise dropped, whereas
			// Minecraft sends the failure to any source.
			if (source.entity instanceof Player player)
				player.m_5661_(Component.m_237113_("error: " + e.getMessage()), false);
		}
		return 0;
	}

	private List<Player> targets(CommandSourceStack source, String selector) {
		List<Player> players = server.m_6846_().players;
		return switch (selector) {
			case "@a" -> players;
			case "@s" -> source.entity instanceof Player player ? List.of(player) : List.of();
			case "@p" -> players.stream().filter(player -> player.level == source.level).min(Comparator.comparingDouble(player -> Math.pow(player.x - source.position.m_7096_(), 2)
					+ Math.pow(player.y - source.position.m_7098_(), 2) + Math.pow(player.z - source.position.m_7094_(), 2))).stream().toList();
			// Any other selector, bracketed arguments included, is matched here as an exact player
			// name, whereas Minecraft parses selector arguments.
			default -> players.stream().filter(player -> player.name.equals(selector)).toList();
		};
	}
}
