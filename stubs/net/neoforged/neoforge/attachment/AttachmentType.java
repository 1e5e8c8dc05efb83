// Stand-in for NeoForge.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

/** A kind of attached data: its default, how it is saved (null: not saved), and whether it outlives a death. */
public final class AttachmentType<T> {
    public final Supplier<T> defaultValueSupplier;
    public final MapCodec<T> serializer;
    public final boolean copyOnDeath;

    private AttachmentType(Builder<T> builder) {
        defaultValueSupplier = builder.defaultValueSupplier;
        serializer = builder.serializer;
        copyOnDeath = builder.copyOnDeath;
    }

    public static <T> Builder<T> builder(Supplier<T> defaultValueSupplier) { return new Builder<>(defaultValueSupplier); }

    public static final class Builder<T> {
        private final Supplier<T> defaultValueSupplier;
        private MapCodec<T> serializer;
        private boolean copyOnDeath;

        private Builder(Supplier<T> defaultValueSupplier) { this.defaultValueSupplier = defaultValueSupplier; }

        public Builder<T> serialize(MapCodec<T> codec) {
            serializer = codec;
            return this;
        }

        /**
         * This sets the flag even with no serializer, whereas NeoForge's builder throws unless
         * serialize was called first.
         */
        public Builder<T> copyOnDeath() {
            copyOnDeath = true;
            return this;
        }

        public AttachmentType<T> build() { return new AttachmentType<>(this); }
    }
}
