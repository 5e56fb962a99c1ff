// Stand-in for Brigadier's CommandDispatcher: holds the registered trees and runs or completes a typed command
// line through them, word by word, with each node's requirement checked against the source.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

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
                // Brigadier throws its checked CommandSyntaxException here, not an
                // IllegalArgumentException.
                throw new IllegalArgumentException("Unknown or incomplete command: " + input);
            }
            children = node.getArguments();
        }
        if (node == null || node.getCommand() == null) {
            throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /**
     * Completes the last, unfinished word of a partly typed line: the literal children's names and the words of
     * each argument child's suggestion provider that start with what is typed, ignoring case, in the order given.
     */
    @SuppressWarnings("unchecked")
    public List<String> getCompletionSuggestions(String input, S source) {
        int cut = input.lastIndexOf(' ');
        String typed = input.substring(cut + 1);
        List<ArgumentBuilder<S, ?>> children = roots;
        Map<String, Object> arguments = new HashMap<>();
        String finished = input.substring(0, cut + 1).trim();
        for (String word : finished.isEmpty() ? new String[0] : finished.split(" +")) {
            ArgumentBuilder<S, ?> node = match(children, word, source, arguments);
            if (node == null) {
                return List.of();
            }
            children = node.getArguments();
        }
        List<String> offered = new ArrayList<>();
        for (ArgumentBuilder<S, ?> child : children) {
            if (!child.getRequirement().test(source)) {
                continue;
            }
            if (child.isLiteral()) {
                offered.add(child.getName());
            } else if (child instanceof RequiredArgumentBuilder<?, ?> argument && argument.getSuggestionsProvider() != null) {
                SuggestionProvider<S> provider = (SuggestionProvider<S>) argument.getSuggestionsProvider();
                offered.addAll(provider.getSuggestions(new CommandContext<>(source, arguments), new SuggestionsBuilder())
                        .join().list());
            }
        }
        // Provider words are filtered here too and keep their order. Brigadier leaves that
        // filtering to each provider and sorts the merged suggestions, ignoring case.
        offered.removeIf(word -> !word.regionMatches(true, 0, typed, 0, typed.length()));
        return offered;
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
                // Only the first usable argument child is tried, whereas Brigadier tries every
                // argument node that could match.
                arguments.put(child.getName(), child.getType().parse(word));
                return child;
            }
        }
        return null;
    }
}
