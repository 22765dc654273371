/*
 * Reacts to a living entity's death in two ways. When the killer passes the player-source setting,
 * each MAIN_LIST entry whose text after its last comma equals the dead mob's type id fires once
 * per world: the id is recorded in the world's killedmobslist, and the entry's middle part either
 * runs as a command or is broadcast as a coloured chat line. Separately, when a player dies in the
 * Level.f_46428_ level with a positive reset setting, that player is flagged, and once every
 * player in that level carries the flag, all flags are cleared and world_day is lowered by the
 * configured number of days.
 */
package net.zenrovel.procedures;

import java.util.ArrayList;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.zenrovel.configuration.PMWAConfigConfiguration;
import net.zenrovel.network.PmwaModVariables;

@Mod.EventBusSubscriber
public class EntityDiesProcedure {
	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		if (event != null && event.getEntity() != null) {
			execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity(), event.getSource().m_7639_());
		}
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		execute(null, world, x, y, z, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		if (entity == null)
			return;
		boolean alldied = false;
		String requirement = "";
		String activation = "";
		String color = "";
		// kills recorded before this one: every entry of a mob fires on its first kill
		String killedmobslist = PmwaModVariables.MapVariables.get(world).killedmobslist;
		// With REQUIRE_PLAYER_SOURCE on, only kills whose source entity is a Player count; with it
		// off any non-null source counts, and a death with no source entity never fires an entry.
		if (sourceentity != null && (!(PMWAConfigConfiguration.REQUIRE_PLAYER_SOURCE.get()) || sourceentity instanceof Player)) {
			for (String entry : PMWAConfigConfiguration.MAIN_LIST.get()) {
				// For "a,gold:Hi,minecraft:zombie" the loop below leaves "minecraft:zombie"; an
				// entry without a comma stays whole.
				requirement = entry;
				// drop leading characters until no comma is left, keeping the text after the last comma
				for (int index0 = 0; index0 < entry.length(); index0++) {
					if (requirement.length() > 0) {
						if (requirement.contains(",")) {
							requirement = requirement.substring(1, requirement.length());
						} else {
							break;
						}
					} else {
						break;
					}
				}
				if (requirement.equals(ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString())) {
					// Ids are stored wrapped as ",id," so that the contains check matches a whole
					// id and not part of a longer one.
					if (killedmobslist.contains("," + ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString() + ",")) {
						continue;
					}
				} else {
					continue;
				}
				{
					// Built from the snapshot read before the loop, so when several entries match
					// the same mob each writes the same value: ",a," becomes
					// ",a,,minecraft:zombie," once, not twice.
					String _setval = killedmobslist + "," + ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString() + ",";
					PmwaModVariables.MapVariables.get(world).killedmobslist = _setval;
					PmwaModVariables.MapVariables.get(world).syncData(world);
				}
				activation = entry;
				// cut the entry down to the part between its first and last comma
				for (int index1 = 0; index1 < entry.strip().length(); index1++) {
					if (activation.length() > 0) {
						if (activation.substring(0, 1).equals(",")) {
							break;
						}
						activation = activation.substring(1, activation.length());
					} else {
						break;
					}
				}
				for (int index2 = 0; index2 < entry.strip().length(); index2++) {
					if (activation.length() > 0) {
						if (activation.substring(activation.length() - 1, activation.length()).equals(",")) {
							break;
						}
						activation = activation.substring(0, activation.length() - 1);
					} else {
						break;
					}
				}
				// Both trims stop on a comma and keep it, so the commas are dropped here:
				// "a,gold:Hi,minecraft:zombie" gives ",gold:Hi," and then "gold:Hi". With only one
				// comma the trims leave "," and the result is empty, which neither runs nor prints
				// anything.
				if (activation.length() > 0) {
					activation = activation.substring(0, activation.length() - 1);
				}
				if (activation.length() > 0) {
					activation = activation.substring(1, activation.length());
				}
				// Commas are ignored and whitespace trimmed only for this test; the command text
				// is cut from the untrimmed activation.
				if (activation.replace(",", "").strip().startsWith("/")) {
					// run the configured command in the overworld
					if (world instanceof ServerLevel _level) {
						LevelAccessor originalWorld = world;
						// world is swapped for the command and restored afterwards, because the
						// day-reset block below reads its players from the original level.
						world = _level.m_7654_().m_129880_(Level.f_46428_);
						if (world != null) {
							if (world instanceof ServerLevel _level2) {
								// Runs at permission level 4 at a fixed height of 50. The first
								// character is cut off and every remaining "/" becomes a double
								// quote, so "/say /hi/" runs as say "hi".
								_level2.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(world.m_6106_().m_6789_(), 50, world.m_6106_().m_6526_()), Vec2.f_82462_, _level2, 4, "", Component.m_237113_(""), _level2.m_7654_(), null).m_81324_(),
										(activation.substring(1, activation.length()).replace("/", "\"")));
							}
						}
						world = originalWorld;
					}
				} else {
					// the text before the first colon is the colour, the text after it the message
					color = activation;
					// Trims from the end until the first colon is the last character, leaving
					// "gold:" for "gold:Hi"; without a colon, color trims down to empty.
					for (int index3 = 0; index3 < entry.strip().length(); index3++) {
						if (color.length() > 0) {
							if (color.indexOf(":") == color.length() - 1) {
								break;
							}
							color = color.substring(0, color.length() - 1);
						} else {
							break;
						}
					}
					// activation is trimmed from the front up to its first colon, which is dropped
					// below; with no colon it ends empty and nothing is sent.
					for (int index4 = 0; index4 < entry.strip().length(); index4++) {
						if (activation.length() > 0) {
							if (activation.substring(0, 1).equals(":")) {
								break;
							}
							activation = activation.substring(1, activation.length());
						} else {
							break;
						}
					}
					if (activation.length() > 0) {
						activation = activation.substring(1, activation.length());
						if (world instanceof ServerLevel _level) {
							// Broadcasts a bold tellraw line to all players from the death
							// position; the colon is removed from color, so "gold:Hi" prints "Hi"
							// in gold.
							_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
									("tellraw @a {\"text\":\"" + activation + "\",\"bold\":true,\"color\":\"" + color.replace(":", "").strip() + "\"}"));
						}
					}
				}
			}
		}
		// A RESET_DAYS_UPON_DYING of 0 or less switches the reset off.
		if (entity instanceof Player && entity.m_9236_().m_46472_() == Level.f_46428_ && (PMWAConfigConfiguration.RESET_DAYS_UPON_DYING.get()) > 0) {
			{
				final boolean _setval = true;
				// The dying player is flagged before the check, so their own death counts toward
				// everyone having died.
				entity.getCapability(PmwaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.died_since_reset = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			alldied = true;
			// Iterates a copy of the level's player list; a player without the capability is
			// judged by a fresh default PlayerVariables.
			for (Entity player : new ArrayList<>(world.m_6907_())) {
				if (!((player.getCapability(PmwaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PmwaModVariables.PlayerVariables())).died_since_reset)) {
					alldied = false;
				}
			}
			if (alldied) {
				// Clearing every flag starts a new round, so the next reset needs each player to
				// die again.
				for (Entity player : new ArrayList<>(world.m_6907_())) {
					{
						final boolean _setval = false;
						player.getCapability(PmwaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.died_since_reset = _setval;
							capability.syncPlayerVariables(player);
						});
					}
				}
				if (PMWAConfigConfiguration.ANNOUNCE_DAY_RESETS.get() && !world.m_5776_() && world.m_7654_() != null) {
					// Math.floor yields a double, so a setting of 7 prints as "7.0 days".
					world.m_7654_().m_6846_().m_240416_(Component.m_237113_("Mob wave has reset by " + Math.floor((PMWAConfigConfiguration.RESET_DAYS_UPON_DYING.get())) + " days as all players died"), false);
				}
				{
					double _setval = PmwaModVariables.MapVariables.get(world).world_day - Math.floor((PMWAConfigConfiguration.RESET_DAYS_UPON_DYING.get()));
					PmwaModVariables.MapVariables.get(world).world_day = _setval;
					PmwaModVariables.MapVariables.get(world).syncData(world);
				}
				// Clamped at zero: world_day 5 with a reset of 7 gives -2, which is set to 0 and
				// synced again.
				if (PmwaModVariables.MapVariables.get(world).world_day < 0) {
					{
						double _setval = 0;
						PmwaModVariables.MapVariables.get(world).world_day = _setval;
						PmwaModVariables.MapVariables.get(world).syncData(world);
					}
				}
			}
		}
	}
}
