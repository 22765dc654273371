// Stand-in for Brigadier's CommandDispatcher (stubs/, see README): walks the registered tree word by word.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
	private final List<ArgumentBuilder<S>> roots = new ArrayList<>();

	/**
	 * Returns nothing in this stub, unlike Brigadier, whose register returns the built node.
	 */
	public void register(ArgumentBuilder<S> command) {
		roots.add(command);
	}

	/** Whether a registered command starts with this word. */
	public boolean knows(String word) {
		return roots.stream().anyMatch(root -> root.name.equals(word));
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		CommandContext<S> context = new CommandContext<>(source);
		List<ArgumentBuilder<S>> children = roots;
		ArgumentBuilder<S> node = null;
		String rest = input.strip();
		while (!rest.isEmpty()) {
			ArgumentBuilder<S> next = null;
			for (ArgumentBuilder<S> child : children) {
				// This stub takes the first child that matches, and a failed argument parse throws
				// at once, unlike Brigadier, which tries every branch.
				String word = child.type != null && child.type.greedy() ? rest : rest.split(" ", 2)[0];
				if (child.type != null)
					context.arguments.put(child.name, child.type.parse(word));
				else if (!word.equals(child.name))
					continue;
				next = child;
				rest = rest.substring(word.length()).strip();
				break;
			}
			if (next == null)
				throw new CommandSyntaxException("Incorrect argument for command at: " + rest);
			node = next;
			children = node.children;
		}
		if (node == null || node.command == null)
			throw new CommandSyntaxException("Unknown or incomplete command: " + input);
		return node.command.run(context);
	}
}
