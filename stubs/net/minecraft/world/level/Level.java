// Stand-in for Minecraft's Level (stubs/, see README).
package net.minecraft.world.level;

import net.minecraft.resources.ResourceKey;

public abstract class Level implements LevelAccessor {
	public static final ResourceKey<Level> f_46428_ = ResourceKey.of("minecraft:overworld");

	public abstract ResourceKey<Level> m_46472_();
}
