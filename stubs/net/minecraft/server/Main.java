// Stand-in host (stubs/, see README): starts a plain stand-in Minecraft server in the current folder, loads
// the mod as Forge does, and plays the lines the README lists, read from standard input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.fml.ModLoader;

public class Main {
	public static void main(String[] args) throws Exception {
		run(Path.of(""), new BufferedReader(new InputStreamReader(System.in)), System.out);
	}

	/** Runs a server in the game folder until "stop" or the end of the input, then saves its world. */
	public static void run(Path gameDir, BufferedReader in, PrintStream out) throws Exception {
		ModLoader.load(gameDir.resolve("config"));
		MinecraftServer server = new MinecraftServer(gameDir.resolve("world"), out);
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().getDispatcher()));
		for (String id : List.of("minecraft:overworld", "minecraft:the_nether", "minecraft:the_end"))
			server.level(id);
		for (String line; (line = in.readLine()) != null && !line.strip().equals("stop");) {
			try {
				play(server, line.strip().split("\\s+"), line.strip());
			} catch (RuntimeException e) {
				out.println("[server] error: " + e);
			}
		}
		server.save();
	}

	private static void play(MinecraftServer server, String[] words, String line) {
		if (words[0].isEmpty())
			return;
		if (words[0].equals("join")) {
			server.join(words[1]);
		} else if (words[0].equals("tick")) {
			for (int count = words.length > 1 ? Integer.parseInt(words[1]) : 1; count > 0; count--)
				server.tick();
		} else if (words[0].equals("spawn")) {
			ServerLevel level = server.level(words.length > 4 ? words[4] : "minecraft:overworld");
			Entity mob = server.mob(words[1], level, Double.parseDouble(words[2]), Double.parseDouble(words[3]));
			server.print((MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(mob, level)) ? "cancelled " : "spawned ") + words[1]);
		} else if (words.length == 3 && words[1].equals("kill")) {
			Player near = server.player(words[0]) != null ? server.player(words[0]) : server.player(words[2]);
			Entity victim = entity(server, words[2], near);
			MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(victim, new DamageSource(words[0].equals("-") ? null : entity(server, words[0], near))));
			// The dead player respawns at once, whereas Minecraft waits for the player to choose
			// to respawn.
			if (victim instanceof Player dead)
				server.respawn(dead);
		} else {
			Player player = server.player(words[0]);
			if (player == null || words.length < 2)
				throw new IllegalArgumentException("no player " + words[0] + ", or no action in: " + line);
			String rest = line.substring(words[0].length()).strip();
			switch (words[1]) {
				case "move" -> {
					player.x = Double.parseDouble(words[2]);
					player.z = Double.parseDouble(words[3]);
				}
				case "hold" -> player.mainHand = new ItemStack(server.item(words[2]));
				case "pickup" -> MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(player, new ItemEntity(player.level, new ItemStack(server.item(words[2])))));
				case "advancement" -> {
					player.advancements.add(words[2]);
					MinecraftForge.EVENT_BUS.post(new AdvancementEvent(player));
				}
				case "travel" -> {
					ServerLevel level = server.level(words[2]);
					if (MinecraftForge.EVENT_BUS.post(new EntityTravelToDimensionEvent(player, level.m_46472_()))) {
						server.print(player.name + " cancelled travel to " + words[2]);
					} else {
						// Only the level changes and x and z are kept, whereas Minecraft places
						// the player anew in the target dimension.
						player.level = level;
						server.print(player.name + " travelled to " + words[2]);
					}
				}
				default -> {
					if (!rest.startsWith("/"))
						throw new IllegalArgumentException("unknown line: " + line);
					// Every player runs commands at permission level 4, whereas Minecraft uses the
					// level the server grants that player.
					server.m_129892_().m_230957_(new CommandSourceStack(player, player.m_20182_(), player.m_20155_(), player.level, 4, player.name, player.m_5446_(), server, player), rest);
				}
			}
		}
	}

	/** The player of that name, or else a mob of that id made for the occasion beside the player named in the line. */
	private static Entity entity(MinecraftServer server, String name, Player near) {
		Player player = server.player(name);
		if (player != null)
			return player;
		return near != null ? server.mob(name, near.level, near.x, near.z) : server.mob(name, server.level("minecraft:overworld"), 0, 0);
	}
}
