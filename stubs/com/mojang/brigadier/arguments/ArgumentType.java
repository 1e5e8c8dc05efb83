// Stand-in for Mojang's brigadier.
package com.mojang.brigadier.arguments;

/**
 * Brigadier's parse reads from a StringReader and throws rather than returning null.
 */
public interface ArgumentType<T> {
    /** The value of one typed word, or null when the word is not one. */
    T parse(String word);
}
