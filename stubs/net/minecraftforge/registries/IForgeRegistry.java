// Stand-in for Forge's IForgeRegistry (stubs/, see README; Forge's is an interface): ids and their entries.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<T> {
	private final Map<ResourceLocation, T> entries = new HashMap<>();

	public ResourceLocation getKey(T value) {
		return entries.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
	}

	/** The entry of an id; the stand-in makes a vanilla one the first time it is named. */
	public T get(String id, Supplier<T> create) {
		return entries.computeIfAbsent(new ResourceLocation(id), key -> create.get());
	}

	void register(ResourceLocation id, T value) {
		entries.put(id, value);
	}
}
