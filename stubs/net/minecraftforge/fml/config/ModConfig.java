// Stand-in for Forge's ModConfig (stubs/, see README).
package net.minecraftforge.fml.config;

public class ModConfig {
	public enum Type {
		COMMON
	}
}
