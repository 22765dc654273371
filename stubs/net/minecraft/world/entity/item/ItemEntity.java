// Stand-in for Minecraft's ItemEntity (stubs/, see README).
package net.minecraft.world.entity.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemEntity extends Entity {
	private final ItemStack stack;

	/**
	 * Starts at 0, 0, 0 here; Minecraft's constructor also takes x, y and z.
	 */
	public ItemEntity(ServerLevel level, ItemStack stack) {
		super(ForgeRegistries.ENTITY_TYPES.get("minecraft:item", EntityType::new), level);
		this.stack = stack;
	}

	public ItemStack m_32055_() {
		return stack;
	}
}
