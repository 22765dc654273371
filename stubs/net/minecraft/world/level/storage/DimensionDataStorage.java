// Stand-in for Minecraft's DimensionDataStorage (stubs/, see README): a level's saved data, read from and
// written to one TOML file per name in its data folder.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.file.FileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
	private final Path dir;
	private final Map<String, SavedData> cache = new HashMap<>();

	public DimensionDataStorage(Path dir) {
		this.dir = dir;
	}

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
		return (T) cache.computeIfAbsent(name, key -> {
			if (!Files.exists(file(key)))
				return create.get();
			try (FileConfig config = FileConfig.of(file(key), TomlFormat.instance())) {
				config.load();
				CompoundTag tag = new CompoundTag();
				tag.values.putAll(config.valueMap());
				return load.apply(tag);
			}
		});
	}

	/** Writes each saved data marked dirty. */
	public void save() {
		cache.forEach((name, data) -> {
			if (!data.isDirty())
				return;
			try (FileConfig config = FileConfig.of(file(name), TomlFormat.instance())) {
				Files.createDirectories(dir);
				// This stub does not clear the dirty flag after writing, unlike Minecraft, so data
				// marked dirty once is written again on every save.
				config.valueMap().putAll(data.m_7176_(new CompoundTag()).values);
				config.save();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
	}

	private Path file(String name) {
		return dir.resolve(name + ".toml");
	}
}
