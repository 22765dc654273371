// Stand-in for Forge's LivingDeathEvent (stubs/, see README).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.EntityEvent;

public class LivingDeathEvent extends EntityEvent {
	private final DamageSource source;

	/**
	 * Takes any Entity here; Forge's takes a LivingEntity.
	 */
	public LivingDeathEvent(Entity entity, DamageSource source) {
		super(entity);
		this.source = source;
	}

	public DamageSource getSource() {
		return source;
	}
}
