// Stand-in for Mojang's DataFixerUpper.
package com.mojang.serialization;

import com.google.gson.JsonObject;

/** A codec that keeps its value under one key of an object. */
public final class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;

    MapCodec(String name, Codec<A> codec) {
        this.name = name;
        this.codec = codec;
    }

    public Codec<A> codec() {
        return Codec.of(value -> {
            JsonObject o = new JsonObject();
            o.add(name, codec.write(value));
            return o;
        }, json -> codec.read(json.getAsJsonObject().get(name)));
    }
}
