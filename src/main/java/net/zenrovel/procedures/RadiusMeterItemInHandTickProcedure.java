/*
 * For a Player whose m_9236_().m_5776_() is false, sends through m_5661_ (flag true) the rounded
 * sqrt(m_20185_()² + m_20189_()²), the same measure PlayerTickProcedure compares with its radii.
 */
package net.zenrovel.procedures;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class RadiusMeterItemInHandTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("Distance from world x0 z0: " + ("" + Math.round((Math.sqrt(Math.pow((entity.m_20185_()), 2) + Math.pow((entity.m_20189_()), 2)))))), (true));
	}
}
