/*
 * Runs distance checks at the end of each player tick when world.m_5776_() is false, throttled by
 * a 'pmwa_tick' counter in the entity's persistent data. Each MAIN_LIST entry is split into a
 * radius, a color:message and an optional slash command, and the radius is compared with
 * sqrt(m_20185_()² + m_20189_()²). Comma-wrapped markers in the player capability's
 * stored_surpassed_distances, such as ',500,' and ',500reached,', make each crossing act once.
 * Going beyond a radius runs the command or message and marks it reached, and coming back inside
 * clears the mark.
 */
package net.zenrovel.procedures;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.zenrovel.configuration.PMWAConfigConfiguration;
import net.zenrovel.network.PmwaModVariables;

@Mod.EventBusSubscriber
public class PlayerTickProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.m_9236_(), event.player);
		}
	}

	/**
	 * Entry point for callers without an event; the event argument is never read by the private
	 * overload.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		String requirement = "";
		String subchaintext = "";
		String color = "";
		String activation = "";
		String command = "";
		if (!world.m_5776_()) {
			// The radius checks only run once every 20 ticks
			if (entity.getPersistentData().m_128459_("pmwa_tick") > 0)
				entity.getPersistentData().m_128347_("pmwa_tick", (entity.getPersistentData().m_128459_("pmwa_tick") - 1));
			else {
				// The counter is 0 here. Checks run if APPLY_RADIUS_OTHER_DIMENSIONS is on or the
				// dimension key equals Level.f_46428_; an accessor that is neither Level nor
				// WorldGenLevel is given f_46428_ itself and so passes. Otherwise the counter
				// stays at 0 and this test repeats on every tick.
				if ((PMWAConfigConfiguration.APPLY_RADIUS_OTHER_DIMENSIONS.get())
						|| (world instanceof Level _lvl ? _lvl.m_46472_() : world instanceof WorldGenLevel _wgl ? _wgl.m_6018_().m_46472_() : Level.f_46428_) == Level.f_46428_) {
					// After this reset the next 20 calls count down from 20 to 0 and the 21st runs
					// the checks, so entries are evaluated once every 21 ticks.
					entity.getPersistentData().m_128347_("pmwa_tick", 20);
					for (String entry : PMWAConfigConfiguration.MAIN_LIST.get()) {
						// Part after the last comma: the radius entry
						requirement = entry;
						// Each pass drops one leading character until no comma remains, so
						// 'a,gold:Far lands,-500' gives '-500'; an entry without commas stays
						// whole.
						for (int index0 = 0; index0 < entry.length(); index0++) {
							if (requirement.length() > 0) {
								if (!requirement.contains(",")) {
									break;
								}
								requirement = requirement.substring(1, requirement.length());
							}
						}
						// Part between the first and the last comma: "color:message" or a command
						activation = entry;
						// Trims up to the first comma, then the next loop trims back to the last
						// one, giving ',gold:Far lands,'; with no comma, activation ends empty.
						for (int index1 = 0; index1 < entry.strip().length(); index1++) {
							if (activation.length() > 0 && !activation.substring(0, 1).equals(",")) {
								activation = activation.substring(1, activation.length());
							}
						}
						for (int index2 = 0; index2 < entry.strip().length(); index2++) {
							if (activation.length() > 0 && !activation.substring(activation.length() - 1, activation.length()).equals(",")) {
								activation = activation.substring(0, activation.length() - 1);
							}
						}
						// Dropping the bounding commas gives 'gold:Far lands'; an entry with a
						// single comma leaves ',' and then '', so it has neither message nor
						// command.
						if (activation.length() > 0)
							activation = activation.substring(0, activation.length() - 1);
						if (activation.length() > 0)
							activation = activation.substring(1, activation.length());
						// Commas are removed before the '/' test, so 'a,/say hi, there,-500'
						// yields the command '/say hi there'; 'none' marks entries without a
						// command.
						command = "none";
						if (activation.replace(",", "").strip().startsWith("/"))
							command = activation.replace(",", "").strip();
						color = activation;
						// Cuts trailing characters until the first ':' is last, so 'gold:Far
						// lands' gives 'gold:'; without any ':', indexOf is -1 and color is
						// emptied.
						for (int index3 = 0; index3 < entry.strip().length(); index3++) {
							if (color.length() > 0) {
								if (color.indexOf(":") == color.length() - 1) {
									break;
								}
								color = color.substring(0, color.length() - 1);
							}
						}
						// Keeps what follows the first ':', here 'Far lands'; later colons stay in
						// the text, and an entry without ':' leaves the message empty.
						for (int index4 = 0; index4 < entry.strip().length(); index4++) {
							if (activation.length() > 0) {
								if (activation.substring(0, 1).equals(":")) {
									break;
								}
								activation = activation.substring(1, activation.length());
							}
						}
						if (activation.length() > 0)
							activation = activation.substring(1, activation.length());
						// Only parts holding '-' and a digit are radii; digit-free parts are the
						// ones WorldLoadProcedure puts in kill_track_mobs.
						if (requirement.contains("-") && (requirement.contains("0") || requirement.contains("1") || requirement.contains("2") || requirement.contains("3") || requirement.contains("4")
								|| requirement.contains("5") || requirement.contains("6") || requirement.contains("7") || requirement.contains("8") || requirement.contains("9"))) {
							// Acts only if the player's list already holds ',500,' for '-500';
							// this method never inserts that marker, it only rewrites it. Without
							// the capability, reads use a fresh PlayerVariables and the ifPresent
							// writes do nothing.
							if (((entity.getCapability(PmwaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PmwaModVariables.PlayerVariables())).stored_surpassed_distances)
									.contains("," + requirement.replace("-", "").strip() + ",")) {
								// The radius is the requirement with ',', '-' and 'reached'
								// removed, parsed as a double; text that fails to parse becomes 0.
								if (Math.sqrt(Math.pow((entity.m_20185_()), 2) + Math.pow((entity.m_20189_()), 2)) > new Object() {
									double convert(String s) {
										try {
											return Double.parseDouble(s.trim());
										} catch (Exception e) {
										}
										return 0;
									}
								}.convert((requirement.replace(",", "").replace("-", "").replace("reached", "")).strip())) {
									// A command wins over a message: the leading '/' is dropped
									// and each other '/' becomes a double quote, so '/say /hi/'
									// runs as 'say "hi"', from a source built on the entity with
									// permission level 4.
									if (command.strip().startsWith("/")) {
										if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
											entity.m_20194_().m_129892_().m_230957_(
													new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
															entity.m_9236_() instanceof ServerLevel ? (ServerLevel) entity.m_9236_() : null, 4, entity.m_7755_().getString(), entity.m_5446_(),
															entity.m_9236_().m_7654_(), entity),
													("" + command.substring(1, command.length()).replace("/", "\"")));
										}
									} else if (!activation.isEmpty() && (entity.getCapability(PmwaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PmwaModVariables.PlayerVariables())).messages_enabled) {
										// Needs a non-empty message and messages_enabled; the
										// color is sent with its ':' removed.
										if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
											entity.m_20194_().m_129892_().m_230957_(
													new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
															entity.m_9236_() instanceof ServerLevel ? (ServerLevel) entity.m_9236_() : null, 4, entity.m_7755_().getString(), entity.m_5446_(),
															entity.m_9236_().m_7654_(), entity),
													("" + ("tellraw @p {\"text\":\"" + activation + "\",\"bold\":true," + "\"color\":\"" + (color.replace(":", "")).strip() + "\"}")));
										}
									}
									{String _setval = (((entity.getCapability(PmwaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new PmwaModVariables.PlayerVariables())).stored_surpassed_distances)
													.replace("," + requirement.replace("-", "").strip() + ",",
															"," + requirement.replace("-", "").strip() + "reached" + ","));
									// ',500,' has become ',500reached,', even when
									// messages_enabled was off and nothing was sent, so the
									// outward action cannot repeat until the player returns
									// inside.
									entity.getCapability(PmwaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.ifPresent(capability -> capability.stored_surpassed_distances = _setval);
									entity.getCapability(PmwaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> capability.syncPlayerVariables(entity));}
								}
							} else if ((entity.getCapability(PmwaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PmwaModVariables.PlayerVariables())).stored_surpassed_distances
									.contains("," + requirement.replace("-", "").strip() + "reached" + ",")) {
								if (!world.m_5776_()) {
									// Clearing needs a distance no greater than the radius, so
									// exactly 500 counts as inside.
									if (!(Math.sqrt(Math.pow((entity.m_20185_() - 0), 2) + Math.pow((entity.m_20189_() - 0), 2)) > new Object() {
										double convert(String s) {
											try {
												return Double.parseDouble(s.trim());
											} catch (Exception e) {
											}
											return 0;
										}
									}.convert((requirement.replace(",", "").replace("-", "").replace("reached", "")).strip()))) {
										// Gated by NOTIFY_ENTERING_RADIUS as well as the message
										// checks; the notice text is fixed and only the parsed
										// color is reused.
										if ((PMWAConfigConfiguration.NOTIFY_ENTERING_RADIUS.get()) && (!activation.isEmpty() && (entity.getCapability(PmwaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new PmwaModVariables.PlayerVariables())).messages_enabled)) {
											if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
												entity.m_20194_().m_129892_().m_230957_(
														new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
																entity.m_9236_() instanceof ServerLevel ? (ServerLevel) entity.m_9236_() : null, 4, entity.m_7755_().getString(),
																entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
														("" + ("tellraw @p {\"text\":\"You have left this outer region" + "\",\"bold\":true," + "\"color\":\""
																+ (color.replace(":", "")).strip() + "\"}")));
											}
										}
										{String _setval = (((entity.getCapability(PmwaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new PmwaModVariables.PlayerVariables())).stored_surpassed_distances)
														.replace("," + requirement.replace("-", "").strip() + "reached" + ",",
																"," + requirement.replace("-", "").strip() + ","));
										// Back to ',500,', so the next outward crossing acts
										// again.
										entity.getCapability(PmwaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> capability.stored_surpassed_distances = _setval);
										entity.getCapability(PmwaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> capability.syncPlayerVariables(entity));}
										for (int index5 = 0; index5 < entry.length(); index5++) {
											if (subchaintext.length() > 0) {
												if (!requirement.contains(",")) {
													break;
												}
												requirement = requirement.substring(1, requirement.length());
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
