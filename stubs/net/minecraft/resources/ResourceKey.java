// Stand-in for Minecraft's ResourceKey (stubs/, see README): one instance per id.
package net.minecraft.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ResourceKey<T> {
	private static final Map<ResourceLocation, ResourceKey<?>> KEYS = new ConcurrentHashMap<>();
	private final ResourceLocation location;

	private ResourceKey(ResourceLocation location) {
		this.location = location;
	}

	/** The key of an id (the stand-in keys its levels only). */
	@SuppressWarnings("unchecked")
	public static <T> ResourceKey<T> of(String id) {
		return (ResourceKey<T>) KEYS.computeIfAbsent(new ResourceLocation(id), ResourceKey::new);
	}

	public ResourceLocation m_135782_() {
		return location;
	}
}
