// Stand-in for Minecraft's Player (stubs/, see README): what it is shown is printed as "[NAME] text".
package net.minecraft.world.entity.player;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.commands.CommandSource;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class Player extends Entity implements CommandSource {
	public final String name;
	public final Set<String> advancements = new HashSet<>();
	public ItemStack mainHand;

	/**
	 * Built from a bare name here; Minecraft's Player takes a GameProfile.
	 */
	public Player(String name, ServerLevel level) {
		super(ForgeRegistries.ENTITY_TYPES.get("minecraft:player", EntityType::new), level);
		this.name = name;
	}

	@Override
	public Component m_7755_() {
		return Component.m_237113_(name);
	}

	public void m_5661_(Component message, boolean actionBar) {
		m_20194_().print("[" + name + (actionBar ? " actionbar] " : "] ") + message.getString());
	}
}
