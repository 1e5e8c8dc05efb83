/*
 * Keeps per-screen key-press veto lists; allowKeyPress creates a screen's list on first call, and
 * PortClient cancels a key press when any listener returns false.
 */
package com.renretra.headhunt.port;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;

/** Fabric's ScreenKeyboardEvents.AllowKeyPress. */
public final class ScreenKeyboardEvents {
    static final Map<Screen, Event<AllowKeyPress>> ALLOW_KEY_PRESS = new WeakHashMap<>();

    public static Event<AllowKeyPress> allowKeyPress(Screen screen) {
        return ALLOW_KEY_PRESS.computeIfAbsent(screen, s -> new Event<>());
    }

    public interface AllowKeyPress {
        boolean allowKeyPress(Screen screen, KeyEvent input);
    }
}
