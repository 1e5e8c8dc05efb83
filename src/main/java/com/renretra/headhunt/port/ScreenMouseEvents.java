/*
 * Keeps per-screen veto lists for mouse click, drag and release, each created on first request by
 * its accessor. PortClient checks the list for the screen receiving the input and cancels the
 * NeoForge event as soon as one listener returns false; ScreenEvents.clear drops all three entries
 * when the screen closes.
 */
package com.renretra.headhunt.port;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;

/**
 * Fabric's ScreenMouseEvents allow-events for click, drag and release, keyed by
 * screen. Each listener receives the whole {@link MouseButtonEvent}.
 */
public final class ScreenMouseEvents {
    /**
     * Weak keys release a screen's lists once the screen is otherwise unreachable.
     */
    static final Map<Screen, Event<AllowMouseClick>> ALLOW_MOUSE_CLICK = new WeakHashMap<>();
    static final Map<Screen, Event<AllowMouseDrag>> ALLOW_MOUSE_DRAG = new WeakHashMap<>();
    static final Map<Screen, Event<AllowMouseRelease>> ALLOW_MOUSE_RELEASE = new WeakHashMap<>();

    public static Event<AllowMouseClick> allowMouseClick(Screen screen) {
        return ALLOW_MOUSE_CLICK.computeIfAbsent(screen, s -> new Event<>());
    }

    public static Event<AllowMouseDrag> allowMouseDrag(Screen screen) {
        return ALLOW_MOUSE_DRAG.computeIfAbsent(screen, s -> new Event<>());
    }

    public static Event<AllowMouseRelease> allowMouseRelease(Screen screen) {
        return ALLOW_MOUSE_RELEASE.computeIfAbsent(screen, s -> new Event<>());
    }

    public interface AllowMouseClick {
        boolean allowMouseClick(Screen screen, MouseButtonEvent event);
    }

    public interface AllowMouseDrag {
        /**
         * dragX and dragY are the drag deltas copied from NeoForge's MouseDragged event.
         */
        boolean allowMouseDrag(Screen screen, MouseButtonEvent event, double dragX, double dragY);
    }

    public interface AllowMouseRelease {
        boolean allowMouseRelease(Screen screen, MouseButtonEvent event);
    }
}
