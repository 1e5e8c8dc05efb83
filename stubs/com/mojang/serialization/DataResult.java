// Stand-in for Mojang's DataFixerUpper.
package com.mojang.serialization;

import java.util.Optional;

/** A value, or the error that kept a codec from making it. */
public record DataResult<R>(R value, String error) {
    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }

    /**
     * Keeps no partial result, while DataFixerUpper's error can carry one beside a message
     * supplier.
     */
    public static <R> DataResult<R> error(String message) { return new DataResult<>(null, message); }

    public Optional<R> result() { return error == null ? Optional.ofNullable(value) : Optional.empty(); }

    public R getOrThrow() {
        if (error != null) throw new IllegalStateException(error);
        return value;
    }
}
