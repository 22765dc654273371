// Stand-in for Forge's AdvancementEvent (stubs/, see README).
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class AdvancementEvent extends PlayerEvent {
	public AdvancementEvent(Player player) {
		super(player);
	}
}
