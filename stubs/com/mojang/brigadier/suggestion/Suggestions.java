// Stand-in for Mojang's brigadier.
package com.mojang.brigadier.suggestion;

import java.util.List;

/** The texts that may complete a word, in the order offered. */
public class Suggestions {
    private final List<String> list;

    /**
     * Plain strings here; brigadier keeps Suggestion objects with a text range.
     */
    public Suggestions(List<String> list) { this.list = list; }

    public List<String> getList() { return list; }
}
