/*
 * Keeps the mod's state in two places. World-wide MapVariables are stored as SavedData under
 * "pmwa_mapvars", and per-player PlayerVariables are attached to each Player entity as a Forge
 * capability. Procedures reach the first through MapVariables.get and the second through
 * PLAYER_VARIABLES_CAPABILITY. syncData ignores its world argument and only calls the inherited
 * m_77762_.
 */
package net.zenrovel.network;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class PmwaModVariables {
	@Mod.EventBusSubscriber
	public static class EventBusVariableHandlers {
		@SubscribeEvent
		public static void clonePlayer(PlayerEvent.Clone event) {
			// If either entity lacks the capability, orElse supplies a throwaway PlayerVariables,
			// so the copy is silently lost.
			PlayerVariables original = event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			PlayerVariables clone = event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			// All five fields are copied. A field added to PlayerVariables must be added here too,
			// or it goes back to its default whenever the player entity is replaced.
			clone.collected_dimension_items = original.collected_dimension_items;
			clone.store_check = original.store_check;
			clone.stored_surpassed_distances = original.stored_surpassed_distances;
			clone.died_since_reset = original.died_since_reset;
			clone.messages_enabled = original.messages_enabled;
		}
	}

	public static class MapVariables extends SavedData {
		public static final String DATA_NAME = "pmwa_mapvars";
		public String stored_advancements = "";
		public String killedmobslist = "";
		public String kill_track_mobs = "";
		public double world_day = 0;
		public boolean onepertick = false;
		public boolean onemessage = false;

		/**
		 * Reads each field under the same key that m_7176_ writes, so the two methods must be kept
		 * in step key for key.
		 */
		public static MapVariables load(CompoundTag nbt) {
			MapVariables data = new MapVariables();
			data.stored_advancements = nbt.m_128461_("stored_advancements");
			data.killedmobslist = nbt.m_128461_("killedmobslist");
			data.kill_track_mobs = nbt.m_128461_("kill_track_mobs");
			data.world_day = nbt.m_128459_("world_day");
			data.onepertick = nbt.m_128471_("onepertick");
			data.onemessage = nbt.m_128471_("onemessage");
			return data;
		}

		@Override
		public CompoundTag m_7176_(CompoundTag nbt) {
			nbt.m_128359_("stored_advancements", stored_advancements);
			nbt.m_128359_("killedmobslist", killedmobslist);
			nbt.m_128359_("kill_track_mobs", kill_track_mobs);
			nbt.m_128347_("world_day", world_day);
			nbt.m_128379_("onepertick", onepertick);
			nbt.m_128379_("onemessage", onemessage);
			return nbt;
		}

		public void syncData(LevelAccessor world) {
			this.m_77762_();
		}

		/**
		 * get returns this one shared instance for any level that is not a WorldGenLevel, and it
		 * sits in no level's storage.
		 */
		static MapVariables clientSide = new MapVariables();

		public static MapVariables get(LevelAccessor world) {
			// Whatever dimension the caller is in, this looks up the server's Level.f_46428_ level
			// and its storage, so all dimensions share one MapVariables. m_164861_ builds it with
			// load, or with the no-argument constructor when nothing is stored.
			if (world instanceof WorldGenLevel level)
				return level.m_6018_().m_7654_().m_129880_(Level.f_46428_).m_8895_().m_164861_(MapVariables::load, MapVariables::new, DATA_NAME);
			return clientSide;
		}
	}

	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@Mod.EventBusSubscriber
	private static class PlayerVariablesProvider implements ICapabilityProvider {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Only Player entities get a provider; on any other entity the lookup finds nothing
			// and callers fall back to orElse.
			if (event.getObject() instanceof Player)
				event.addCapability(new ResourceLocation("pmwa", "player_variables"), new PlayerVariablesProvider());
		}

		/**
		 * Each provider owns one PlayerVariables for the life of its entity, and the LazyOptional
		 * always hands out that same object, so changes made through it persist.
		 */
		private final PlayerVariables playerVariables = new PlayerVariables();
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}
	}

	public static class PlayerVariables {
		public String collected_dimension_items = "";
		public String store_check = "";
		public String stored_surpassed_distances = "";
		public boolean died_since_reset = false;
		/**
		 * Messages start enabled, while the other fields start empty or false.
		 */
		public boolean messages_enabled = true;

		public void syncPlayerVariables(Entity entity) {
			// no client code of this mod reads the player variables, so nothing is sent
		}
	}
}
