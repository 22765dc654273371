// Stand-in for Minecraft's LevelData (stubs/, see README): the stand-in's world spawn is x 0, z 0.
package net.minecraft.world.level.storage;

public interface LevelData {
	default int m_6789_() {
		return 0;
	}

	default int m_6526_() {
		return 0;
	}
}
