// Stand-in for Mojang's brigadier.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/** The command tree: runs a typed line, word by word, and lists what may come next. */
public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    /**
     * Splits on single spaces and takes the first child that parses each word, with no permission
     * check. Brigadier reads with a StringReader, prefers literal matches and honours requires.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = null;
        List<ArgumentBuilder<S, ?>> next = roots;
        for (String word : input.split(" ")) {
            node = match(next, word, arguments);
            if (node == null) throw new CommandSyntaxException("Unknown or incorrect argument: " + word);
            next = node.getArguments();
        }
        if (node == null || node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** What may complete the last word of a partly typed line. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        // Takes the raw line and source, where brigadier's version takes the ParseResults of a
        // parse.
        String[] words = input.split(" ", -1);
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> next = roots;
        SuggestionsBuilder builder = new SuggestionsBuilder(words[words.length - 1]);
        for (int i = 0; i < words.length - 1; i++) {
            ArgumentBuilder<S, ?> node = match(next, words[i], arguments);
            if (node == null) return builder.buildFuture();
            next = node.getArguments();
        }
        CommandContext<S> context = new CommandContext<>(source, arguments);
        for (ArgumentBuilder<S, ?> node : next) node.listSuggestions(context, builder);
        return builder.buildFuture();
    }

    private ArgumentBuilder<S, ?> match(List<ArgumentBuilder<S, ?>> nodes, String word, Map<String, Object> arguments) {
        for (ArgumentBuilder<S, ?> node : nodes) {
            Object value = node.parse(word);
            if (value != null) {
                arguments.put(node.getName(), value);
                return node;
            }
        }
        return null;
    }
}
