/*
 * Menu provider that also supplies extra opening data. open asks the provider for that data, then
 * opens the menu and writes the data into the opening buffer with the menu type's codec.
 */
package com.renretra.headhunt.port;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;

public interface ExtendedMenuProvider<D> extends MenuProvider {
    D getScreenOpeningData(ServerPlayer player);

    static <D> void open(ServerPlayer player, ExtendedMenuProvider<D> provider, ExtendedMenuType<?, D> type) {
        D data = provider.getScreenOpeningData(player);
        player.openMenu(provider, buf -> type.codec.encode(buf, data));
    }
}
