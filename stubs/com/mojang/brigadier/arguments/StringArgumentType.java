// Stand-in for Mojang's brigadier.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

/** A single word of letters, digits and _-.+ */
public final class StringArgumentType implements ArgumentType<String> {
    private StringArgumentType() {}

    /**
     * Only word() exists here; brigadier also offers string() and greedyString().
     */
    public static StringArgumentType word() { return new StringArgumentType(); }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(String word) {
        return word.matches("[0-9A-Za-z_\\-.+]+") ? word : null;
    }
}
