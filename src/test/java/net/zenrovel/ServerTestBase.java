package net.zenrovel;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.junit.jupiter.api.io.TempDir;

import net.minecraft.server.Main;

/** Drives the stand-in server by its lines, as a user does, in a game folder of its own. */
abstract class ServerTestBase {
	/**
	 * Each test gets a fresh folder, and every play() in one test shares its world and config.
	 */
	@TempDir
	Path game;

	/** Starts the server, plays the lines, stops it, and returns what it printed. */
	String play(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Main.run(game, new BufferedReader(new StringReader(String.join("\n", lines))), new PrintStream(out, true, StandardCharsets.UTF_8));
		return out.toString(StandardCharsets.UTF_8);
	}

	static int count(String output, String text) {
		// The -1 limit keeps trailing empty parts, so a match at the very end counts: "a,b," split
		// on "," gives 3 parts, count 2.
		return output.split(Pattern.quote(text), -1).length - 1;
	}

	/** Writes config/pmwa-common.toml with these mob/limit entries and bonus option lines; the server adds the rest. */
	void config(List<String> entries, String... bonusOptions) throws Exception {
		Files.createDirectories(game.resolve("config"));
		// Entries are written quoted but unescaped, so they must hold no quote or backslash. A
		// second call overwrites the file.
		Files.writeString(game.resolve("config/pmwa-common.toml"), "[\"Mob day requirements\"]\n\"Mob/limit List\" = ["
				+ entries.stream().map(entry -> "\"" + entry + "\"").collect(Collectors.joining(", ")) + "]\n[\"Bonus options\"]\n" + String.join("\n", bonusOptions) + "\n");
	}
}
