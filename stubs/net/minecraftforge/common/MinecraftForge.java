// Stand-in for Forge's MinecraftForge (stubs/, see README): the Forge event bus, new at each server start.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
	public static IEventBus EVENT_BUS = new IEventBus();
}
