// Stand-in for Minecraft's LevelAccessor (stubs/, see README).
package net.minecraft.world.level;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.storage.LevelData;

public interface LevelAccessor {
	boolean m_5776_();

	MinecraftServer m_7654_();

	long m_8044_();

	LevelData m_6106_();

	List<? extends Player> m_6907_();
}
