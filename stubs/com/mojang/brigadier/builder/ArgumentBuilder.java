// Stand-in for Mojang's brigadier.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;

/** A node of the command tree: what it takes from a word, what it runs and what may follow it. */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    /**
     * Holds child builders directly and has no requires or build, unlike brigadier, where children
     * become built CommandNodes.
     */
    private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    private Command<S> command;

    public T then(ArgumentBuilder<S, ?> argument) {
        arguments.add(argument);
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public List<ArgumentBuilder<S, ?>> getArguments() { return arguments; }

    public Command<S> getCommand() { return command; }

    protected abstract T getThis();

    public abstract String getName();

    /** The value this node takes from the word, or null when the word does not fit it. */
    public abstract Object parse(String word);

    public abstract void listSuggestions(CommandContext<S> context, SuggestionsBuilder builder);
}
