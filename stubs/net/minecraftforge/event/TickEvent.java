// Stand-in for Forge's TickEvent (stubs/, see README): the stand-in posts the END phase of each tick.
package net.minecraftforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class TickEvent extends Event {
	public enum Phase {
		START, END
	}

	public final Phase phase = Phase.END;

	public static class LevelTickEvent extends TickEvent {
		public final Level level;

		public LevelTickEvent(Level level) {
			this.level = level;
		}
	}

	public static class PlayerTickEvent extends TickEvent {
		public final Player player;

		public PlayerTickEvent(Player player) {
			this.player = player;
		}
	}

	public static class ServerTickEvent extends TickEvent {
	}
}
