/*
 * Registers the mod's items under the "pmwa" namespace through a deferred register; radius_meter
 * is built by RadiusMeterItem's constructor when that register runs.
 */
package net.zenrovel.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.zenrovel.item.RadiusMeterItem;

public class PmwaModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "pmwa");
	public static final RegistryObject<Item> RADIUS_METER = REGISTRY.register("radius_meter", RadiusMeterItem::new);
}
