// Stand-in for Minecraft's PlayerList (stubs/, see README).
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class PlayerList {
	/**
	 * Public here; Minecraft's PlayerList keeps this list private.
	 */
	public final List<Player> players = new ArrayList<>();

	public void m_240416_(Component message, boolean overlay) {
		List.copyOf(players).forEach(player -> player.m_5661_(message, overlay));
	}
}
