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
		String subchain3 = "";
		String color = "";
		String finalchain = "";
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
				for (String stringiterator : PMWAConfigConfiguration.MAIN_LIST.get()) {
					subchain3 = stringiterator;
					// cut the entry down to the requirement after its last comma
					for (int index0 = 0; index0 < stringiterator.length(); index0++) {
						if (subchain3.length() > 0) {
							if ((subchain3).contains(",")) {
								subchain3 = subchain3.substring(1, subchain3.length());
							} else {
								break;
							}
						}
					}
					if (subchain3.contains("-") ? (subchain3).replace("-", "").strip().equals("" + (new Object() {
						public String getMessage() {
							try {
								return MessageArgument.m_96835_(arguments, "advancement_id").getString();
							} catch (CommandSyntaxException ignored) {
								return "";
							}
						}
					}.getMessage()) + "") : false) {
						// isolate the middle part between the first and last comma
						finalchain = stringiterator;
						for (int index1 = 0; index1 < stringiterator.strip().length(); index1++) {
							if (!(finalchain.length() > 0 && !finalchain.substring(0, 1).equals(","))) {
								break;
							} else {
								finalchain = finalchain.substring(1, finalchain.length());
							}
						}
						for (int index2 = 0; index2 < stringiterator.strip().length(); index2++) {
							if (!(finalchain.length() > 0 && !finalchain.substring(finalchain.length() - 1, finalchain.length()).equals(","))) {
								break;
							}
							finalchain = finalchain.substring(0, finalchain.length() - 1);
						}
						if (finalchain.length() > 0) {
							finalchain = finalchain.substring(0, finalchain.length() - 1);
						}
						if (finalchain.length() > 0) {
							finalchain = finalchain.substring(1, finalchain.length());
						}
						if (finalchain.replace(",", "").strip().startsWith("/")) {
							// run the command from the overworld spawn point, slashes stand for double quotes
							if(world instanceof ServerLevel _origLevel) {
								LevelAccessor _worldorig = world;
								world = _origLevel.m_7654_().m_129880_(Level.f_46428_);
								if(world != null) {
									if (world instanceof ServerLevel _level)
										_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(world.m_6106_().m_6789_(), 50, world.m_6106_().m_6526_()), Vec2.f_82462_, _level, 4, "",
										Component.m_237113_(""), _level.m_7654_(), null).m_81324_(), (finalchain.substring(1, finalchain.length())).replace("/", "\""));
								}
								world = _worldorig;
							}
						} else {
							// split "color:message" into the color and the message text
							color = finalchain;
							for (int index3 = 0; index3 < stringiterator.strip().length(); index3++) {
								if (color.length() > 0) {
									if (color.indexOf(":") == color.length() - 1) {
										break;
									}
									color = color.substring(0, color.length() - 1);
								} else {
									break;
								}
							}
							for (int index4 = 0; index4 < stringiterator.strip().length(); index4++) {
								if (finalchain.length() > 0) {
									if (finalchain.substring(0, 1).equals(":")) {
										break;
									}
									finalchain = finalchain.substring(1, finalchain.length());
								} else {
									break;
								}
							}
							if (finalchain.length() > 0) {
								finalchain = finalchain.substring(1, finalchain.length());
								if(world instanceof ServerLevel _level)
									_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
									("tellraw @a {\"text\":\"" + finalchain + "\",\"bold\":true,\"color\":\"" + (color).replace(":", "").strip() + "\"}"));
							}
						}
					}
				}
			}
		}
	}
}
