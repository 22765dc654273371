// Stand-in for Forge's DeferredRegister (stubs/, see README): its entries are made and registered when it is
// registered on the mod bus, which the stand-in does at once.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
	private final IForgeRegistry<T> registry;
	private final String modid;
	private final Map<ResourceLocation, RegistryObject<? extends T>> entries = new LinkedHashMap<>();

	private DeferredRegister(IForgeRegistry<T> registry, String modid) {
		this.registry = registry;
		this.modid = modid;
	}

	public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modid) {
		return new DeferredRegister<>(registry, modid);
	}

	public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
		RegistryObject<I> object = new RegistryObject<>(supplier);
		// A repeated name replaces the entry here; Forge throws on a duplicate.
		entries.put(new ResourceLocation(modid, name), object);
		return object;
	}

	public void register(IEventBus bus) {
		entries.forEach((id, object) -> registry.register(id, object.create()));
	}
}
