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
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.level);
		}
	}

	public static void execute(LevelAccessor world) {
		execute(null, world);
	}

	private static void execute(@Nullable Event event, LevelAccessor world) {
		String substringchain = "";
		String subchain2 = "";
		String subchain3 = "";
		String finalchain = "";
		String color = "";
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
			if (PMWAConfigConfiguration.ANNOUNCE_DAY_RESETS.get() && (!world.m_5776_() && world.m_7654_() != null)) {
				world.m_7654_().m_6846_().m_240416_(Component.m_237113_("DAY " + Math.round(PmwaModVariables.MapVariables.get(world).world_day)), false);
			}
			for (String line : PMWAConfigConfiguration.MAIN_LIST.get()) {
				subchain2 = line;
				subchain3 = line;
				finalchain = line;
				for (int index0 = 0; index0 < line.length(); index0++) {
					if (subchain2.length() > 0) {
						if (subchain2.contains(",")) {
							subchain2 = subchain2.substring(0, subchain2.length() - 1);
						} else {
							break;
						}
					}
				}
				for (int index1 = 0; index1 < line.length(); index1++) {
					if (subchain3.length() > 0) {
						if (subchain3.contains(",")) {
							subchain3 = subchain3.substring(1, subchain3.length());
						} else {
							break;
						}
					}
				}
				if (!subchain3.contains("-")) {
					if ((subchain3.replace(",", "").strip()).equals(new DecimalFormat("##.##").format(PmwaModVariables.MapVariables.get(world).world_day))) {
						for (int index2 = 0; index2 < line.strip().length(); index2++) {
							if (finalchain.length() > 0 && !finalchain.substring(0, 1).equals(",")) {
								finalchain = finalchain.substring(1, finalchain.length());
							}
						}
						for (int index3 = 0; index3 < line.strip().length(); index3++) {
							if (finalchain.length() > 0 && !finalchain.substring(finalchain.length() - 1, finalchain.length()).equals(",")) {
								finalchain = finalchain.substring(0, finalchain.length() - 1);
							}
						}
						if (finalchain.length() > 0)
							finalchain = finalchain.substring(0, finalchain.length() - 1);
						if (finalchain.length() > 0)
							finalchain = finalchain.substring(1, finalchain.length());
						substringchain = line;
						for (int index4 = 0; index4 < line.strip().length(); index4++) {
							if (substringchain.length() > 0 && !substringchain.substring(0, 1).equals(",")) {
								substringchain = substringchain.substring(1, substringchain.length());
							}
						}
						// entries starting with "/" are run as a server command at the overworld spawn
						if ((finalchain.replace(",", "").strip()).startsWith("/")) {
							if (world instanceof ServerLevel _servLevel) {
								LevelAccessor originalWorld = world;
								world = _servLevel.m_7654_().m_129880_(Level.f_46428_);
								if (world != null && world instanceof ServerLevel _level2)
									_level2.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_,
											new Vec3(world.m_6106_().m_6789_(), 50, world.m_6106_().m_6526_()), Vec2.f_82462_, _level2, 4, "", Component.m_237113_(""),
											_level2.m_7654_(), null).m_81324_(),
											finalchain.substring(1, finalchain.length()).replace("/", "\""));
								world = originalWorld;
							}
						} else {
							color = finalchain;
							for (int index5 = 0; index5 < line.strip().length(); index5++) {
								if (color.length() > 0) {
									if (color.indexOf(":") == color.length() - 1) {
										break;
									} else {
										color = color.substring(0, color.length() - 1);
									}
								}
							}
							for (int index6 = 0; index6 < line.strip().length(); index6++) {
								if (finalchain.length() > 0) {
									if (finalchain.substring(0, 1).equals(":")) {
										break;
									} else {
										finalchain = finalchain.substring(1, finalchain.length());
									}
								}
							}
							if (finalchain.length() > 0) {
								finalchain = finalchain.substring(1, finalchain.length());
								for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
									if (PmwaModVariables.MapVariables.get(world).onemessage) {
										if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null) {
											entityiterator.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(),
													entityiterator.m_9236_() instanceof ServerLevel _level3 ? _level3 : null, 4, entityiterator.m_7755_().getString(), entityiterator.m_5446_(),
													entityiterator.m_9236_().m_7654_(), entityiterator),
													"tellraw @a {\"text\":\"" + finalchain + "\",\"bold\":true,\"color\":\"" + color.replace(":", "").strip() + "\"}");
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
