/*
 * Menu type whose constructor decodes extra opening data from the buffer and passes it to an
 * ExtendedFactory. The same codec is kept in the codec field, so ExtendedMenuProvider.open encodes
 * the data in the form this type decodes.
 */
package com.renretra.headhunt.port;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.network.IContainerFactory;

public final class ExtendedMenuType<T extends AbstractContainerMenu, D> extends MenuType<T> {
    final StreamCodec<? super RegistryFriendlyByteBuf, D> codec;

    public ExtendedMenuType(ExtendedFactory<T, D> factory, StreamCodec<? super RegistryFriendlyByteBuf, D> codec) {
        // The cast makes the menu type use NeoForge's buffer-taking factory, which decodes D
        // before creating the menu; only the vanilla feature flags are set.
        super((IContainerFactory<T>) (id, inventory, buf) -> factory.create(id, inventory, codec.decode(buf)), FeatureFlags.VANILLA_SET);
        this.codec = codec;
    }

    public interface ExtendedFactory<T extends AbstractContainerMenu, D> {
        T create(int containerId, Inventory inventory, D data);
    }
}
