package com.renretra.headhunt.port;

import java.util.AbstractList;
import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.neoforge.client.event.ScreenEvent;

/** Stand-in for Fabric's Screens. */
public final class Screens {
    /**
     * Set by {@link PortClient} while dispatching {@link ScreenEvent.Init.Post},
     * and null otherwise.
     */
    static ScreenEvent.Init.Post current;

    /**
     * A write-only view of the screen's widgets: adding a widget adds it to the
     * screen during AFTER_INIT; the list itself always reads as empty.
     */
    public static List<AbstractWidget> getWidgets(Screen screen) {
        // The event is captured when the list is created, so add checks against the init pass that
        // was current then.
        final ScreenEvent.Init.Post event = current;
        return new AbstractList<>() {
            @Override
            public boolean add(AbstractWidget widget) {
                // add throws for lists obtained outside AFTER_INIT or for a different screen.
                if (event == null || event.getScreen() != screen)
                    throw new IllegalStateException("Screens.getWidgets only works in AFTER_INIT");
                event.addListener(widget);
                return true;
            }

            @Override
            public AbstractWidget get(int index) {
                throw new UnsupportedOperationException();
            }

            @Override
            public int size() {
                // Reports zero elements, so iteration and get are never reached.
                return 0;
            }
        };
    }
}
