/*
 * Maps a Fabric-style data attachment API onto NeoForge attachment types. create runs the caller's
 * setup on a small Builder and turns its settings into a NeoForge type builder: a codec makes the
 * type saved, and copyOnDeath carries it over when a player dies. The default supplier gives null,
 * and the accessors read with getExistingDataOrNull, so an absent attachment stays absent rather
 * than being created. set and remove delegate to the holder, with a null value meaning removal.
 */
package com.renretra.headhunt.port;

import com.mojang.serialization.Codec;

import java.util.function.UnaryOperator;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.attachment.IAttachmentHolder;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Fabric Data Attachment on NeoForge attachments: persistent (optionally
 * surviving death) and not persistent.
 */
public final class AttachmentRegistry {
    /**
     * Saved with the codec but not copied on death.
     */
    public static <T> AttachmentType<T> createPersistent(Identifier id, Codec<T> codec) {
        return create(id, b -> b.persistent(codec));
    }

    public static <T> AttachmentType<T> create(Identifier id, UnaryOperator<Builder<T>> setup) {
        Builder<T> b = setup.apply(new Builder<>());
        // The default value is null, so nothing is created on read.
        AttachmentType.Builder<T> neo = AttachmentType.builder(() -> (T) null);
        // fieldOf turns the codec into a map codec that stores the value under the key "value";
        // without a codec the data is not saved.
        if (b.codec != null) neo.serialize(b.codec.fieldOf("value"));
        if (b.copyOnDeath) neo.copyOnDeath();
        return Registry.register(NeoForgeRegistries.ATTACHMENT_TYPES, id, neo.build());
    }

    /**
     * Collects the options for create; a null codec means the attachment is not saved.
     */
    public static final class Builder<T> {
        Codec<T> codec;
        boolean copyOnDeath;
        public Builder<T> persistent(Codec<T> codec) { this.codec = codec; return this; }
        public Builder<T> copyOnDeath() { this.copyOnDeath = true; return this; }
    }

    /**
     * Returns null when absent, never a default.
     */
    public static <T> T get(IAttachmentHolder holder, AttachmentType<T> type) {
        return holder.getExistingDataOrNull(type);
    }

    public static <T> T getOrElse(IAttachmentHolder holder, AttachmentType<T> type, T fallback) {
        T value = holder.getExistingDataOrNull(type);
        return value != null ? value : fallback;
    }

    public static boolean has(IAttachmentHolder holder, AttachmentType<?> type) {
        return holder.hasData(type);
    }

    // Setting null removes the attachment.
    public static <T> T set(IAttachmentHolder holder, AttachmentType<T> type, T value) {
        return value == null ? holder.removeData(type) : holder.setData(type, value);
    }

    public static <T> T remove(IAttachmentHolder holder, AttachmentType<T> type) {
        return holder.removeData(type);
    }
}
