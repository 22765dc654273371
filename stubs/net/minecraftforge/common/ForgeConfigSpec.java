// Stand-in for Forge's ForgeConfigSpec (stubs/, see README): a TOML file read with night-config, each value
// that is missing or of another type than its default put back to the default, with its comment.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ForgeConfigSpec {
	private final List<ConfigValue<?>> values;

	private ForgeConfigSpec(List<ConfigValue<?>> values) {
		this.values = values;
	}

	/** Reads the file, corrects it, and writes it back when anything was corrected. */
	public void load(Path file) {
		try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().build()) {
			if (Files.exists(file))
				config.load();
			boolean corrected = false;
			for (ConfigValue<?> value : values) {
				if (!value.validator.test(config.get(value.path))) {
					// Only a replaced value gets its comment written here, whereas Forge also
					// restores the comment of each valid entry whose comment differs.
					config.set(value.path, value.defaultValue);
					config.setComment(value.path, value.comment);
					corrected = true;
				}
				value.value = config.get(value.path);
			}
			if (corrected) {
				Files.createDirectories(file.getParent());
				config.save();
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static class Builder {
		private final List<String> section = new ArrayList<>();
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private String comment;

		public Builder push(String name) {
			section.add(name);
			return this;
		}

		public Builder pop() {
			section.remove(section.size() - 1);
			return this;
		}

		public Builder comment(String comment) {
			this.comment = comment;
			return this;
		}

		public <T> ConfigValue<T> define(String name, T defaultValue) {
			return value(name, defaultValue, o -> defaultValue.getClass().isInstance(o));
		}

		public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
			return value(name, defaultValue, o -> o instanceof List<?> list && list.stream().allMatch(elementValidator));
		}

		private <V> ConfigValue<V> value(String name, V defaultValue, Predicate<Object> validator) {
			List<String> path = new ArrayList<>(section);
			path.add(name);
			ConfigValue<V> value = new ConfigValue<>(path, defaultValue, comment, validator);
			values.add(value);
			comment = null;
			return value;
		}

		public ForgeConfigSpec build() {
			return new ForgeConfigSpec(values);
		}
	}

	public static class ConfigValue<T> {
		private final List<String> path;
		private final T defaultValue;
		private final String comment;
		private final Predicate<Object> validator;
		private Object value;

		private ConfigValue(List<String> path, T defaultValue, String comment, Predicate<Object> validator) {
			this.path = path;
			this.defaultValue = defaultValue;
			this.comment = comment;
			this.validator = validator;
		}

		@SuppressWarnings("unchecked")
		public T get() {
			return value != null ? (T) value : defaultValue;
		}
	}
}
