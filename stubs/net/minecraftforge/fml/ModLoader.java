// Stand-in for Forge's mod loading (stubs/, see README): scans the classes that sit beside
// META-INF/mods.toml, as Forge scans a mod jar, constructs each @Mod class and registers each
// @Mod.EventBusSubscriber class on the bus it names.
package net.minecraftforge.fml;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ModLoader {
	public static void load(Path configDir) throws Exception {
		MinecraftForge.EVENT_BUS = new IEventBus();
		FMLJavaModLoadingContext.modEventBus = new IEventBus();
		Path root = Path.of(ModLoader.class.getResource("/META-INF/mods.toml").toURI()).getParent().getParent();
		List<String> names;
		try (Stream<Path> files = Files.walk(root)) {
			names = files.map(root::relativize).map(Path::toString).filter(name -> name.endsWith(".class")).toList();
		}
		for (String name : names) {
			Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, ModLoader.class.getClassLoader());
			Mod mod = type.getAnnotation(Mod.class);
			if (mod != null) {
				ModLoadingContext.get().modId = mod.value();
				ModLoadingContext.get().configDir = configDir;
				type.getConstructor().newInstance();
			}
			Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
			if (subscriber != null)
				(subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? FMLJavaModLoadingContext.modEventBus : MinecraftForge.EVENT_BUS).register(type);
		}
	}
}
