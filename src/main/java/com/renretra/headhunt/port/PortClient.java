/*
 * Client-side half of the bridge, set up by Port.setup only on the client dist. The registration
 * lists of KeyMappingHelper, MenuScreens, HudElementRegistry and ClientTooltipComponentCallback
 * are fed into the matching mod-bus registration events. Game-bus listeners relay ticks, screen
 * lifecycle, screen input, tooltips, connection changes, client commands and hotbar scrolling to
 * the port's Event objects. Per-screen events are read from the maps owned by ScreenEvents,
 * ScreenKeyboardEvents and ScreenMouseEvents without creating entries, and the Closing listener
 * removes a screen's entries. Screens.current holds a value only while AFTER_INIT listeners run.
 */
package com.renretra.headhunt.port;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/** Client-only wiring. */
final class PortClient {
    static void setup(IEventBus modBus) {
        modBus.addListener((RegisterKeyMappingsEvent e) ->
            KeyMappingHelper.KEYS.forEach(e::register));

        // Each stored entry registers its own screen on the event it is given.
        modBus.addListener((RegisterMenuScreensEvent e) ->
            MenuScreens.SCREENS.forEach(s -> s.accept(e)));

        modBus.addListener((RegisterGuiLayersEvent e) ->
            HudElementRegistry.LAYERS.forEach(l -> l.accept(e)));

        // Entries go through the generic register helper so each entry's type and factory stay
        // matched.
        modBus.addListener((RegisterClientTooltipComponentFactoriesEvent e) ->
            ClientTooltipComponentCallback.ENTRIES.forEach(t -> register(e, t)));

        IEventBus bus = NeoForge.EVENT_BUS;

        bus.addListener((ClientTickEvent.Pre e) ->
            ClientTickEvents.START_CLIENT_TICK.all().forEach(l -> l.onStartTick(Minecraft.getInstance())));
        // End-of-tick listeners run first, then the open screen's after-tick listeners.
        bus.addListener((ClientTickEvent.Post e) -> {
            Minecraft mc = Minecraft.getInstance();
            ClientTickEvents.END_CLIENT_TICK.all().forEach(l -> l.onEndTick(mc));
            Screen screen = mc.gui.screen();
            // containsKey avoids creating a map entry for screens nobody listens to, which
            // ScreenEvents.afterTick(screen) would do.
            if (screen != null && ScreenEvents.AFTER_TICK.containsKey(screen))
                ScreenEvents.AFTER_TICK.get(screen).all().forEach(l -> l.afterTick(screen));
        });

        // Closing removes the screen's listeners from every per-screen map, so reopening the same
        // Screen object starts with none.
        bus.addListener((ScreenEvent.Closing e) -> ScreenEvents.clear(e.getScreen()));
        bus.addListener((ScreenEvent.Init.Post e) -> {
            // Screens.getWidgets reads this field to add widgets to the screen; the finally block
            // clears it even if a listener throws, so getWidgets fails outside AFTER_INIT.
            Screens.current = e;
            try {
                ScreenEvents.AFTER_INIT.all().forEach(l ->
                    l.afterInit(Minecraft.getInstance(), e.getScreen(), e.getScreen().width, e.getScreen().height));
            } finally {
                Screens.current = null;
            }
        });
        bus.addListener((ScreenEvent.Render.Pre e) -> {
            // get rather than ScreenEvents.beforeExtract, so rendering a screen with no listeners
            // leaves the map unchanged.
            var event = ScreenEvents.BEFORE_EXTRACT.get(e.getScreen());
            if (event != null)
                event.all().forEach(l ->
                    l.beforeExtract(e.getScreen(), e.getGuiGraphics(), e.getMouseX(), e.getMouseY(), e.getPartialTick()));
        });

        bus.addListener((ScreenEvent.KeyPressed.Pre e) -> {
            var event = ScreenKeyboardEvents.ALLOW_KEY_PRESS.get(e.getScreen());
            // anyMatch stops at the first listener returning false; that refusal cancels the key
            // press and later listeners are not asked.
            if (event != null && event.all().stream()
                    .anyMatch(l -> !l.allowKeyPress(e.getScreen(), e.getKeyEvent())))
                e.setCanceled(true);
        });
        bus.addListener((ScreenEvent.MouseButtonPressed.Pre e) -> {
            var event = ScreenMouseEvents.ALLOW_MOUSE_CLICK.get(e.getScreen());
            // Same rule as key presses: the first refusal cancels the click.
            if (event != null && event.all().stream()
                    .anyMatch(l -> !l.allowMouseClick(e.getScreen(), e.getMouseButtonEvent())))
                e.setCanceled(true);
        });
        bus.addListener((ScreenEvent.MouseDragged.Pre e) -> {
            var event = ScreenMouseEvents.ALLOW_MOUSE_DRAG.get(e.getScreen());
            // The drag deltas from NeoForge are handed on unchanged.
            if (event != null && event.all().stream()
                    .anyMatch(l -> !l.allowMouseDrag(e.getScreen(), e.getMouseButtonEvent(), e.getDragX(), e.getDragY())))
                e.setCanceled(true);
        });
        bus.addListener((ScreenEvent.MouseButtonReleased.Pre e) -> {
            var event = ScreenMouseEvents.ALLOW_MOUSE_RELEASE.get(e.getScreen());
            if (event != null && event.all().stream()
                    .anyMatch(l -> !l.allowMouseRelease(e.getScreen(), e.getMouseButtonEvent())))
                e.setCanceled(true);
        });

        bus.addListener((ItemTooltipEvent e) ->
            ItemTooltipCallback.EVENT.all().forEach(l ->
                l.getTooltip(e.getItemStack(), e.getContext(), e.getFlags(), e.getToolTip())));

        // Both connection bridges take the connection and client from Minecraft.getInstance()
        // rather than from the event; JOIN always gets null as its second argument.
        bus.addListener((ClientPlayerNetworkEvent.LoggingOut e) ->
            ClientPlayConnectionEvents.DISCONNECT.all().forEach(l ->
                l.onPlayDisconnect(Minecraft.getInstance().getConnection(), Minecraft.getInstance())));
        bus.addListener((ClientPlayerNetworkEvent.LoggingIn e) ->
            ClientPlayConnectionEvents.JOIN.all().forEach(l ->
                l.onPlayReady(Minecraft.getInstance().getConnection(), null, Minecraft.getInstance())));

        bus.addListener((RegisterClientCommandsEvent e) ->
            ClientCommandRegistrationCallback.EVENT.all().forEach(l ->
                l.register(e.getDispatcher(), e.getBuildContext())));

        bus.addListener((InputEvent.MouseScrollingEvent e) -> {
            Minecraft mc = Minecraft.getInstance();
            // With a screen open or no player, no hotbar listener is asked and the scroll goes
            // ahead.
            if (mc.gui.screen() != null || mc.player == null) return;
            // The same value fills both slot arguments, e.g. (3, 3) when slot 3 is selected.
            int slot = mc.player.getInventory().getSelectedSlot();
            if (ClientHotbarScrollEvents.ALLOW.all().stream()
                    .anyMatch(l -> !l.allowScroll(mc.player.getInventory(), slot, slot, e.getScrollDeltaX(), e.getScrollDeltaY())))
                e.setCanceled(true);
        });
    }

    /**
     * Binding T lets the compiler check that the entry's type and factory belong together.
     */
    private static <T extends TooltipComponent> void register(
            RegisterClientTooltipComponentFactoriesEvent e,
            ClientTooltipComponentCallback.Entry<T> t
    ) {
        e.register(t.type(), t.factory());
    }
}
