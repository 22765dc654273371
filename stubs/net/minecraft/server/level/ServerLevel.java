// Stand-in for Minecraft's ServerLevel (stubs/, see README): a dimension on the server's one day clock.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.LevelData;

public class ServerLevel extends Level implements WorldGenLevel {
	private final MinecraftServer server;
	private final ResourceKey<Level> dimension;
	private final DimensionDataStorage dataStorage;

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path dataDir) {
		this.server = server;
		this.dimension = dimension;
		this.dataStorage = new DimensionDataStorage(dataDir);
	}

	public boolean m_5776_() {
		return false;
	}

	public MinecraftServer m_7654_() {
		return server;
	}

	public long m_8044_() {
		return server.dayTime;
	}

	public void m_8615_(long time) {
		server.dayTime = time;
	}

	/**
	 * Gives a new, empty LevelData on each call in this stub, unlike Minecraft, which returns the
	 * level's own stored data.
	 */
	public LevelData m_6106_() {
		return new LevelData() {
		};
	}

	public List<Player> m_6907_() {
		return server.m_6846_().players.stream().filter(player -> player.level == this).toList();
	}

	public ResourceKey<Level> m_46472_() {
		return dimension;
	}

	public ServerLevel m_6018_() {
		return this;
	}

	public DimensionDataStorage m_8895_() {
		return dataStorage;
	}
}
