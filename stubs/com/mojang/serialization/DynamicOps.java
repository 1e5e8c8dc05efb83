// Stand-in for Mojang's DataFixerUpper.
package com.mojang.serialization;

/** A format that codecs write to and read from. JSON ({@link JsonOps}) is the only one here. */
public interface DynamicOps<T> {}
