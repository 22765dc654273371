/*
 * Sets up the pmwa mod and runs delayed server work. The constructor subscribes this instance to
 * the Forge event bus, which is what lets tick receive server ticks. It also registers the common
 * config spec and attaches the item registry to the mod event bus. queueServerWork and tick share
 * the static workQueue, where each action carries a countdown of server ticks that tick lowers at
 * every END phase.
 */
package net.zenrovel;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.zenrovel.configuration.PMWAConfigConfiguration;
import net.zenrovel.init.PmwaModItems;

@Mod("pmwa")
public class PmwaMod {
	/**
	 * Concurrent so that work can be queued while tick iterates it; each entry pairs the action
	 * with its remaining tick count.
	 */
	private static final Collection<AbstractMap.SimpleEntry<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();

	public PmwaMod() {
		MinecraftForge.EVENT_BUS.register(this);
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, PMWAConfigConfiguration.SPEC);
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		PmwaModItems.REGISTRY.register(bus);
	}

	public static void queueServerWork(int tick, Runnable action) {
		workQueue.add(new AbstractMap.SimpleEntry<>(action, tick));
	}

	@SubscribeEvent
	public void tick(TickEvent.ServerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			List<AbstractMap.SimpleEntry<Runnable, Integer>> actions = new ArrayList<>();
			workQueue.forEach(work -> {
				// Example: an action queued with 2 reads 1 after the next tick and runs at the end
				// of the tick after that.
				work.setValue(work.getValue() - 1);
				if (work.getValue() == 0)
					actions.add(work);
			});
			// Actions run only after the scan, so work that an action queues is first counted down
			// on the following tick; removeAll matches entries by equals on both action and count.
			actions.forEach(e -> e.getKey().run());
			workQueue.removeAll(actions);
		}
	}
}
