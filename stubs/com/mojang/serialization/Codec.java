// Stand-in for Mojang's DataFixerUpper.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.function.Function;

/** Writes values to JSON and reads them back; whatever it cannot read is an error. */
public interface Codec<A> {
    Codec<String> STRING = of(JsonPrimitive::new, JsonElement::getAsString);
    Codec<Integer> INT = of(JsonPrimitive::new, JsonElement::getAsInt);
    Codec<Boolean> BOOL = of(JsonPrimitive::new, JsonElement::getAsBoolean);

    JsonElement write(A value);

    A read(JsonElement json);

    static <A> Codec<A> of(Function<A, JsonElement> write, Function<JsonElement, A> read) {
        return new Codec<>() {
            public JsonElement write(A value) { return write.apply(value); }

            public A read(JsonElement json) { return read.apply(json); }
        };
    }

    @SuppressWarnings("unchecked")
    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
        // The ops argument is ignored and the output is always JSON, so only JsonOps works.
        // DataFixerUpper's codecs write through whichever ops they are given.
        try {
            return DataResult.success((T) write(input));
        } catch (RuntimeException e) {
            return DataResult.error("Cannot write " + input + ": " + e);
        }
    }

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        try {
            A value = read((JsonElement) input);
            return value == null ? DataResult.error("No value in " + input) : DataResult.success(value);
        } catch (RuntimeException e) {
            return DataResult.error("Cannot read " + input + ": " + e);
        }
    }

    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this); }
}
