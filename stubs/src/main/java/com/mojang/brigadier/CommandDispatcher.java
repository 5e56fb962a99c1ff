// Stand-in for Brigadier's CommandDispatcher: holds the registered trees and runs a typed command line
// through them, word by word, with each node's requirement checked against the source.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
        return command;
    }

    /** Runs the command; an unknown, incomplete or forbidden one throws IllegalArgumentException. */
    public int execute(String input, S source) {
        List<ArgumentBuilder<S, ?>> children = roots;
        ArgumentBuilder<S, ?> node = null;
        Map<String, Object> arguments = new HashMap<>();
        for (String word : input.trim().split(" +")) {
            node = match(children, word, source, arguments);
            if (node == null) {
                throw new IllegalArgumentException("Unknown or incomplete command: " + input);
            }
            children = node.getArguments();
        }
        if (node == null || node.getCommand() == null) {
            throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    private ArgumentBuilder<S, ?> match(List<ArgumentBuilder<S, ?>> children, String word, S source,
            Map<String, Object> arguments) {
        for (ArgumentBuilder<S, ?> child : children) {
            if (child.getRequirement().test(source) && child.isLiteral() && child.getName().equals(word)) {
                return child;
            }
        }
        for (ArgumentBuilder<S, ?> child : children) {
            if (child.getRequirement().test(source) && !child.isLiteral()) {
                arguments.put(child.getName(), child.getType().parse(word));
                return child;
            }
        }
        return null;
    }
}
