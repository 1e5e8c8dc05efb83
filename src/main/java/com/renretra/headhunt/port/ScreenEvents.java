/*
 * Holds the screen-event listener lists: AFTER_INIT is shared by all screens, while before-extract
 * and after-tick lists are kept per screen and created on first request through the public
 * accessors. PortClient reads the maps to dispatch and calls clear when a screen closes, which
 * also empties the keyboard and mouse maps.
 */
package com.renretra.headhunt.port;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

/**
 * Subset of Fabric's ScreenEvents. Per-screen events are kept in weak maps and
 * dropped when the screen closes.
 */
public final class ScreenEvents {
    public static final Event<AfterInit> AFTER_INIT = new Event<>();

    /**
     * Weak keys let an entry go once its screen is otherwise unreachable, even if clear never
     * runs.
     */
    static final Map<Screen, Event<BeforeExtract>> BEFORE_EXTRACT = new WeakHashMap<>();
    static final Map<Screen, Event<AfterTick>> AFTER_TICK = new WeakHashMap<>();

    public static Event<BeforeExtract> beforeExtract(Screen screen) {
        return BEFORE_EXTRACT.computeIfAbsent(screen, s -> new Event<>());
    }

    public static Event<AfterTick> afterTick(Screen screen) {
        return AFTER_TICK.computeIfAbsent(screen, s -> new Event<>());
    }

    static void clear(Screen screen) {
        BEFORE_EXTRACT.remove(screen);
        AFTER_TICK.remove(screen);
        ScreenKeyboardEvents.ALLOW_KEY_PRESS.remove(screen);
        ScreenMouseEvents.ALLOW_MOUSE_CLICK.remove(screen);
        ScreenMouseEvents.ALLOW_MOUSE_DRAG.remove(screen);
        ScreenMouseEvents.ALLOW_MOUSE_RELEASE.remove(screen);
    }

    public interface AfterInit {
        void afterInit(Minecraft client, Screen screen, int width, int height);
    }

    public interface AfterTick {
        void afterTick(Screen screen);
    }

    public interface BeforeExtract {
        void beforeExtract(Screen screen, GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta);
    }
}
