/*
 * Handles a command that names an advancement. The first time an id arrives, it is recorded in the
 * world's map variables, and every configured entry whose requirement is that id plus a dash
 * fires. An activation that starts with a slash runs as a command; any other is split into a color
 * and a message and broadcast with tellraw. Repeat calls with a stored id do nothing, so each such
 * trigger fires once per world.
 */
package net.zenrovel.procedures;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.MessageArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.zenrovel.configuration.PMWAConfigConfiguration;
import net.zenrovel.network.PmwaModVariables;

public class AdvancementProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, CommandContext<CommandSourceStack> arguments) {
		String requirement = "";
		String color = "";
		String activation = "";
		// Stored ids are each wrapped in commas, so searching for ",id," matches only a whole id;
		// stored ",a:b/c," does not match the id "a:b". An unreadable argument gives an empty id.
		if ((!PmwaModVariables.MapVariables.get(world).stored_advancements.contains(("," + new Object() {
            public String getMessage() {
                try {
                    return MessageArgument.m_96835_(arguments, "advancement_id").getString();
                } catch (CommandSyntaxException ignored) {
                    return "";
                }
            }
        }.getMessage() + ",")))) {
			{
				// Appends the id with a comma on each side, so ",a:b," becomes ",a:b,,c:d,". The
				// record is written before any trigger runs.
				PmwaModVariables.MapVariables.get(world).stored_advancements = PmwaModVariables.MapVariables.get(world).stored_advancements + "," + (new Object() {
					public String getMessage() {
						try {
							return MessageArgument.m_96835_(arguments, "advancement_id").getString();
						} catch (CommandSyntaxException ignored) {
							return "";
						}
					}
				}.getMessage()) + ",";
				PmwaModVariables.MapVariables.get(world).syncData(world);
			}
			{
				for (String entry : PMWAConfigConfiguration.MAIN_LIST.get()) {
					requirement = entry;
					// cut the entry down to the requirement after its last comma
					for (int index0 = 0; index0 < entry.length(); index0++) {
						// Each pass drops one leading character while a comma remains, so
						// "minecraft:pig,pink:Hi,minecraft:story/root-" ends as
						// "minecraft:story/root-".
						if (requirement.length() > 0) {
							if ((requirement).contains(",")) {
								requirement = requirement.substring(1, requirement.length());
							} else {
								break;
							}
						}
					}
					// Only requirements containing a dash are treated as advancements. All dashes
					// are removed before comparing, so "minecraft:story/root-" matches
					// "minecraft:story/root".
					if (requirement.contains("-") ? (requirement).replace("-", "").strip().equals("" + (new Object() {
						public String getMessage() {
							try {
								return MessageArgument.m_96835_(arguments, "advancement_id").getString();
							} catch (CommandSyntaxException ignored) {
								return "";
							}
						}
					}.getMessage()) + "") : false) {
						// isolate the middle part between the first and last comma
						activation = entry;
						// Trims from the front until a comma leads; the next loop trims from the
						// back until a comma ends. This leaves ",pink:Hi," for the example above.
						for (int index1 = 0; index1 < entry.strip().length(); index1++) {
							if (!(activation.length() > 0 && !activation.substring(0, 1).equals(","))) {
								break;
							} else {
								activation = activation.substring(1, activation.length());
							}
						}
						for (int index2 = 0; index2 < entry.strip().length(); index2++) {
							if (!(activation.length() > 0 && !activation.substring(activation.length() - 1, activation.length()).equals(","))) {
								break;
							}
							activation = activation.substring(0, activation.length() - 1);
						}
						// Removes the two bounding commas, giving "pink:Hi". An empty middle, as
						// in "mob:id,,a:b-", becomes an empty string and sends nothing.
						if (activation.length() > 0) {
							activation = activation.substring(0, activation.length() - 1);
						}
						if (activation.length() > 0) {
							activation = activation.substring(1, activation.length());
						}
						if (activation.replace(",", "").strip().startsWith("/")) {
							// run the command from the overworld spawn point, slashes stand for double quotes
							if(world instanceof ServerLevel _origLevel) {
								LevelAccessor originalWorld = world;
								// The caller's level is replaced only for the duration of the
								// command and restored afterwards, so later entries in the loop
								// still use it for tellraw.
								world = _origLevel.m_7654_().m_129880_(Level.f_46428_);
								if(world != null) {
									// Runs at permission level 4 with y fixed at 50. The leading
									// slash is cut and every remaining "/" becomes a double quote,
									// so "/say /hi/" runs say "hi".
									if (world instanceof ServerLevel _level)
										_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(world.m_6106_().m_6789_(), 50, world.m_6106_().m_6526_()), Vec2.f_82462_, _level, 4, "",
										Component.m_237113_(""), _level.m_7654_(), null).m_81324_(), (activation.substring(1, activation.length())).replace("/", "\""));
								}
								world = originalWorld;
							}
						} else {
							// split "color:message" into the color and the message text
							color = activation;
							// Cuts from the end until the first colon is the last character, so
							// "pink:Hi" gives "pink:". With no colon the string shrinks to empty.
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
							// Drops everything before the first colon, so "pink:Hi" gives ":Hi".
							// With no colon nothing is left and no message is sent.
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
								// Broadcasts bold text to all players from the caller's x, y, z.
								// The color is the part before the colon, with the colon and
								// surrounding spaces removed.
								if(world instanceof ServerLevel _level)
									_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
									("tellraw @a {\"text\":\"" + activation + "\",\"bold\":true,\"color\":\"" + (color).replace(":", "").strip() + "\"}"));
							}
						}
					}
				}
			}
		}
	}
}
