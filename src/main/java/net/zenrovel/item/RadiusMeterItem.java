/*
 * A radius meter item with default properties; on each inventory tick it keeps the base Item
 * behaviour and, only while it is in the selected slot, runs RadiusMeterItemInHandTickProcedure
 * for the holding entity.
 */
package net.zenrovel.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.zenrovel.procedures.RadiusMeterItemInHandTickProcedure;

public class RadiusMeterItem extends Item {
	public RadiusMeterItem() {
		super(new Item.Properties());
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		if (selected)
			RadiusMeterItemInHandTickProcedure.execute(entity);
	}
}
