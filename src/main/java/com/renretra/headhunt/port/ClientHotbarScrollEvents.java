package com.renretra.headhunt.port;

import net.minecraft.world.entity.player.Inventory;

// Asked before a mouse scroll changes the hotbar slot; a handler returns false
// to cancel the scroll.
public final class ClientHotbarScrollEvents {
    public interface Allow {
        boolean allowScroll(Inventory inventory, int currentSlot, int targetSlot, double horizontal, double vertical);
    }

    /**
     * Handlers are kept in registration order, with non-default phases first.
     */
    public static final Event<Allow> ALLOW = new Event<>();
}
