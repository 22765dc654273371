// Stand-in for Brigadier's ArgumentType (stubs/, see README): parses one word, or the rest of the line.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
	T parse(String word) throws CommandSyntaxException;

	/** Whether it takes the rest of the line rather than one word. */
	default boolean greedy() {
		return false;
	}
}
