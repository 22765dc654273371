// Stand-in for Minecraft's MinecraftServer (stubs/, see README): its levels, one day clock, players and commands.
package net.minecraft.server;

import java.io.PrintStream;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class MinecraftServer {
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final Commands commands = new Commands(this);
	private final PlayerList playerList = new PlayerList();
	private final Path worldDir;
	private final PrintStream out;
	public long dayTime;

	public MinecraftServer(Path worldDir, PrintStream out) {
		this.worldDir = worldDir;
		this.out = out;
	}

	/**
	 * Gives null for a dimension not yet named through level, because this stub makes each level
	 * on first use, unlike Minecraft, which creates its levels at startup.
	 */
	public ServerLevel m_129880_(ResourceKey<Level> dimension) {
		return levels.get(dimension);
	}

	public Commands m_129892_() {
		return commands;
	}

	public PlayerList m_6846_() {
		return playerList;
	}

	public void print(String line) {
		out.println(line);
	}

	/** The level of a dimension id, made and loaded the first time it is named. */
	public ServerLevel level(String id) {
		ResourceKey<Level> key = ResourceKey.of(id);
		if (!levels.containsKey(key)) {
			ResourceLocation location = key.m_135782_();
			levels.put(key, new ServerLevel(this, key,
					key == Level.f_46428_ ? worldDir.resolve("data") : worldDir.resolve("dimensions").resolve(location.m_135827_()).resolve(location.m_135815_()).resolve("data")));
			MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(levels.get(key)));
		}
		return levels.get(key);
	}

	public Player player(String name) {
		return playerList.players.stream().filter(player -> player.name.equals(name)).findFirst().orElse(null);
	}

	public Item item(String id) {
		return ForgeRegistries.ITEMS.get(id, () -> new Item(new Item.Properties()));
	}

	public Entity mob(String id, ServerLevel level, double x, double z) {
		Entity mob = new Entity(ForgeRegistries.ENTITY_TYPES.get(id, EntityType::new), level);
		mob.x = x;
		mob.z = z;
		return mob;
	}

	public void join(String name) {
		Player player = new Player(name, level("minecraft:overworld"));
		playerList.players.add(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
	}

	/** A dead player comes back as a new entity in the overworld, as vanilla respawns it. */
	public void respawn(Player dead) {
		Player player = new Player(dead.name, level("minecraft:overworld"));
		player.advancements.addAll(dead.advancements);
		playerList.players.set(playerList.players.indexOf(dead), player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, dead));
	}

	public void tick() {
		dayTime++;
		for (ServerLevel level : List.copyOf(levels.values()))
			MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(level));
		for (Player player : List.copyOf(playerList.players)) {
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(player));
			if (player.mainHand != null)
				player.mainHand.m_41720_().m_6883_(player.mainHand, player.level, player, 0, true);
		}
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent());
	}

	/**
	 * Data is written only when this is called, because the stub has no periodic autosave, unlike
	 * Minecraft.
	 */
	public void save() {
		levels.values().forEach(level -> level.m_8895_().save());
	}
}
