/*
 * Records menu-to-screen pairings as deferred actions in a static list, so they can be applied
 * once a RegisterMenuScreensEvent exists; each register call appends one action, and they replay
 * in call order.
 */
package com.renretra.headhunt.port;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/** The screen for each menu type, kept as a registration to replay on the menu screen event. */
public final class MenuScreens {
    static final List<Consumer<RegisterMenuScreensEvent>> SCREENS = new ArrayList<>();

    public static <M extends AbstractContainerMenu, U extends Screen> void register(MenuType<? extends M> type,
            net.minecraft.client.gui.screens.MenuScreens.ScreenConstructor<M, U> screen) {
        // The lambda only captures type and screen, so nothing touches the event until the action
        // is replayed.
        SCREENS.add(e -> e.register(type, screen));
    }
}
