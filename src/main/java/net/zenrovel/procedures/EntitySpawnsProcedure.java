/*
 * Cancels the Forge join event for a non-player entity whose configured limits are not all met.
 * execute first applies the dimension options, then scans MAIN_LIST for entries naming the mob's
 * id or its namespace followed by ":-". A requirement holding a digit is a minimum day, or a
 * minimum distance from the origin when it also has a dash. Other dashed requirements name a
 * stored advancement, and the rest name a tracked kill.
 */
package net.zenrovel.procedures;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.zenrovel.configuration.PMWAConfigConfiguration;
import net.zenrovel.network.PmwaModVariables;

@Mod.EventBusSubscriber
public class EntitySpawnsProcedure {
	@SubscribeEvent
	public static void onEntityJoin(EntityJoinLevelEvent event) {
		execute(event, event.getLevel(), event.getEntity());
	}

	private static void execute(Event event, Level world, Entity entity) {
		if (entity == null || entity instanceof Player || world.m_5776_())
			return;
		ResourceKey<Level> dimension = world.m_46472_();
		// Outside Level.f_46428_, limits are skipped when LIMIT_SPAWNS_IN_OTHER_DIMENSIONS is
		// false, or when LIMIT_SPAWNS_IN_MOD_DIMENSIONS is false and the namespace is not
		// minecraft. With only the latter off, a zombie in minecraft:the_nether is still checked,
		// while one in arphex:lair is let through.
		if (dimension != Level.f_46428_ && (!PMWAConfigConfiguration.LIMIT_SPAWNS_IN_OTHER_DIMENSIONS.get()
				|| !PMWAConfigConfiguration.LIMIT_SPAWNS_IN_MOD_DIMENSIONS.get() && !dimension.m_135782_().m_135827_().equals("minecraft")))
			return;
		ResourceLocation mob = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
		String target = "";
		String requirement = "";
		boolean met = false;
		for (String entry : PMWAConfigConfiguration.MAIN_LIST.get()) {
			// the mob (or "namespace:-" for all of a mod's mobs) before the first comma, the requirement after the last
			target = entry.contains(",") ? entry.substring(0, entry.indexOf(",")) : entry;
			// With no comma, the whole entry is both target and requirement, since lastIndexOf
			// gives -1 and substring(0) keeps it all.
			requirement = entry.substring(entry.lastIndexOf(",") + 1);
			if (!target.equals(mob.toString()) && !target.equals(mob.m_135827_() + ":-"))
				continue;
			// Dashes are stripped before parsing, so "1000-" yields 1000; text that does not parse
			// counts as 0.
			if (requirement.matches(".*[0-9].*")) {
				double number = new Object() {
					double convert(String s) {
						try {
							return Double.parseDouble(s.trim());
						} catch (Exception e) {
						}
						return 0;
					}
				}.convert(requirement.replace("-", ""));
				if (!requirement.contains("-")) {
					met = PmwaModVariables.MapVariables.get(world).world_day >= number;
				} else {
					// Measured from the origin over m_20185_ and m_20189_: the point (300, 400)
					// gives 500, which meets "500-" but not "1000-".
					met = Math.sqrt(Math.pow(entity.m_20185_(), 2) + Math.pow(entity.m_20189_(), 2)) >= number
							|| dimension != Level.f_46428_ && !PMWAConfigConfiguration.APPLY_RADIUS_OTHER_DIMENSIONS.get();
				}
			} else if (requirement.contains("-")) {
				met = PmwaModVariables.MapVariables.get(world).stored_advancements.contains("," + requirement.replace("-", "").strip() + ",");
			} else if (PmwaModVariables.MapVariables.get(world).kill_track_mobs.contains("," + requirement + ",")) {
				met = PmwaModVariables.MapVariables.get(world).killedmobslist.contains("," + requirement + ",");
			} else {
				met = true;
			}
			// The first unmet entry cancels the join and ends the scan, so every matching entry
			// must hold.
			if (!met) {
				event.setCanceled(true);
				return;
			}
		}
	}
}
