/*
 * Keeps an in-game day counter and runs per-day actions from a config list at the end of each
 * level tick. At day time 1 (mod 24000) two saved flags are set. At day time 5 the onepertick flag
 * lets one call add one to world_day, optionally announce it, and walk MAIN_LIST. Each entry's
 * last comma field is matched against the day, and its middle field is either run as a command in
 * the overworld or broadcast as coloured tellraw text. The flags in PmwaModVariables.MapVariables
 * carry state between the two time checks, and each change is followed by syncData.
 */
package net.zenrovel.procedures;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.zenrovel.configuration.PMWAConfigConfiguration;
import net.zenrovel.network.PmwaModVariables;

@Mod.EventBusSubscriber
public class WorldTickProcedure {
	@SubscribeEvent
	public static void onWorldTick(TickEvent.LevelTickEvent event) {
		// Only the END phase is handled, so each level runs the pass once per tick rather than
		// twice.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.level);
		}
	}

	/**
	 * Runs the same pass without an event; the body never reads the event argument.
	 */
	public static void execute(LevelAccessor world) {
		execute(null, world);
	}

	private static void execute(@Nullable Event event, LevelAccessor world) {
		String rest = "";
		String target = "";
		String requirement = "";
		String activation = "";
		String color = "";
		// Setting onepertick at time 1 lets the time-5 block run once per cycle, because that
		// block clears the flag straight after incrementing; reaching time 5 again without a new
		// time 1 does nothing.
		if (world.m_8044_() % 24000 == 1) {
			{
				boolean _setval = true;
				PmwaModVariables.MapVariables.get(world).onepertick = _setval;
				PmwaModVariables.MapVariables.get(world).syncData(world);
			}
			{
				boolean _setval = true;
				PmwaModVariables.MapVariables.get(world).onemessage = _setval;
				PmwaModVariables.MapVariables.get(world).syncData(world);
			}
		}
		if (world.m_8044_() % 24000 == 5 && PmwaModVariables.MapVariables.get(world).onepertick) {
			{
				double _setval = PmwaModVariables.MapVariables.get(world).world_day + 1;
				PmwaModVariables.MapVariables.get(world).world_day = _setval;
				PmwaModVariables.MapVariables.get(world).syncData(world);
			}
			{
				boolean _setval = false;
				PmwaModVariables.MapVariables.get(world).onepertick = _setval;
				PmwaModVariables.MapVariables.get(world).syncData(world);
			}
			// Announces the rounded counter to all players, so a world_day of 3.0 gives "DAY 3".
			// It is skipped on the client or when there is no server.
			if (PMWAConfigConfiguration.ANNOUNCE_DAY_RESETS.get() && (!world.m_5776_() && world.m_7654_() != null)) {
				world.m_7654_().m_6846_().m_240416_(Component.m_237113_("DAY " + Math.round(PmwaModVariables.MapVariables.get(world).world_day)), false);
			}
			for (String entry : PMWAConfigConfiguration.MAIN_LIST.get()) {
				target = entry;
				requirement = entry;
				activation = entry;
				for (int index0 = 0; index0 < entry.length(); index0++) {
					if (target.length() > 0) {
						if (target.contains(",")) {
							target = target.substring(0, target.length() - 1);
						} else {
							break;
						}
					}
				}
				// Strips leading characters while a comma remains, leaving the text after the last
				// comma; for "x,gold:Hi,3" requirement becomes "3".
				for (int index1 = 0; index1 < entry.length(); index1++) {
					if (requirement.length() > 0) {
						if (requirement.contains(",")) {
							requirement = requirement.substring(1, requirement.length());
						} else {
							break;
						}
					}
				}
				if (!requirement.contains("-")) {
					// DecimalFormat drops a zero fraction, so a world_day of 3.0 formats as "3"
					// and matches that entry; an entry whose last field contains a hyphen is never
					// matched.
					if ((requirement.replace(",", "").strip()).equals(new DecimalFormat("##.##").format(PmwaModVariables.MapVariables.get(world).world_day))) {
						// These two loops cut activation to the span from the first comma to the
						// last, and the two end commas are then dropped, giving the middle field:
						// "x,gold:Hi,3" yields "gold:Hi". With a single comma the result is empty.
						for (int index2 = 0; index2 < entry.strip().length(); index2++) {
							if (activation.length() > 0 && !activation.substring(0, 1).equals(",")) {
								activation = activation.substring(1, activation.length());
							}
						}
						for (int index3 = 0; index3 < entry.strip().length(); index3++) {
							if (activation.length() > 0 && !activation.substring(activation.length() - 1, activation.length()).equals(",")) {
								activation = activation.substring(0, activation.length() - 1);
							}
						}
						if (activation.length() > 0)
							activation = activation.substring(0, activation.length() - 1);
						if (activation.length() > 0)
							activation = activation.substring(1, activation.length());
						rest = entry;
						for (int index4 = 0; index4 < entry.strip().length(); index4++) {
							if (rest.length() > 0 && !rest.substring(0, 1).equals(",")) {
								rest = rest.substring(1, rest.length());
							}
						}
						// entries starting with "/" are run as a server command at the overworld spawn
						if ((activation.replace(",", "").strip()).startsWith("/")) {
							if (world instanceof ServerLevel _servLevel) {
								LevelAccessor originalWorld = world;
								// The command runs in the overworld at its spawn X and Z, height
								// 50, with permission level 4 and suppressed output. world is
								// restored afterwards so later map-variable lookups use the
								// ticking level.
								world = _servLevel.m_7654_().m_129880_(Level.f_46428_);
								// The leading slash is removed and every other slash becomes a
								// double quote, so "/say /hi/" runs say "hi".
								if (world != null && world instanceof ServerLevel _level2)
									_level2.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_,
											new Vec3(world.m_6106_().m_6789_(), 50, world.m_6106_().m_6526_()), Vec2.f_82462_, _level2, 4, "", Component.m_237113_(""),
											_level2.m_7654_(), null).m_81324_(),
											activation.substring(1, activation.length()).replace("/", "\""));
								world = originalWorld;
							}
						} else {
							color = activation;
							// Cuts color back until its first colon is the last character, keeping
							// the colour name plus colon; with no colon it ends up empty.
							for (int index5 = 0; index5 < entry.strip().length(); index5++) {
								if (color.length() > 0) {
									if (color.indexOf(":") == color.length() - 1) {
										break;
									} else {
										color = color.substring(0, color.length() - 1);
									}
								}
							}
							// Drops characters up to the first colon, then the colon itself,
							// leaving the message: "gold:Hi" gives colour "gold" and text "Hi".
							// Without a colon nothing is sent.
							for (int index6 = 0; index6 < entry.strip().length(); index6++) {
								if (activation.length() > 0) {
									if (activation.substring(0, 1).equals(":")) {
										break;
									} else {
										activation = activation.substring(1, activation.length());
									}
								}
							}
							if (activation.length() > 0) {
								activation = activation.substring(1, activation.length());
								for (Entity player : new ArrayList<>(world.m_6907_())) {
									// onemessage is cleared after the first player is visited, so
									// the tellraw to @a goes out once, from that player's source.
									// Later matching entries send nothing until time 1 sets the
									// flag again.
									if (PmwaModVariables.MapVariables.get(world).onemessage) {
										if (!player.m_9236_().m_5776_() && player.m_20194_() != null) {
											player.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, player.m_20182_(), player.m_20155_(),
													player.m_9236_() instanceof ServerLevel _level3 ? _level3 : null, 4, player.m_7755_().getString(), player.m_5446_(),
													player.m_9236_().m_7654_(), player),
													"tellraw @a {\"text\":\"" + activation + "\",\"bold\":true,\"color\":\"" + color.replace(":", "").strip() + "\"}");
										}
										{
											boolean _setval = false;
											PmwaModVariables.MapVariables.get(world).onemessage = _setval;
											PmwaModVariables.MapVariables.get(world).syncData(world);
										}
									}
								}
							}
						}
					}
				}
			}
			{
				boolean _setval = false;
				PmwaModVariables.MapVariables.get(world).onepertick = _setval;
				PmwaModVariables.MapVariables.get(world).syncData(world);
			}
		}
	}
}
