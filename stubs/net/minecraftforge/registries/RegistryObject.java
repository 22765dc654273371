// Stand-in for Forge's RegistryObject (stubs/, see README): its entry, once registered.
package net.minecraftforge.registries;

import java.util.function.Supplier;

public class RegistryObject<T> {
	private final Supplier<? extends T> supplier;
	private T value;

	RegistryObject(Supplier<? extends T> supplier) {
		this.supplier = supplier;
	}

	T create() {
		return value = supplier.get();
	}

	/**
	 * Null before registration here; Forge throws instead.
	 */
	public T get() {
		return value;
	}
}
