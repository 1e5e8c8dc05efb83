/*
 * Posts NeoForge client events by hand and checks that listeners registered through the mod's
 * Fabric-style helpers receive them, using the mod bus Boot built and the shared Minecraft
 * instance. Registrations go into static lists and so outlive each test. close resets the screen
 * and the player, so the screen and hotbar checks start with nothing open and no player.
 */
package com.renretra.headhunt.port;

import static org.junit.jupiter.api.Assertions.*;
import static net.neoforged.neoforge.client.gui.VanillaGuiLayers.FOOD_LEVEL;
import static net.neoforged.neoforge.client.gui.VanillaGuiLayers.HOTBAR;
import static net.neoforged.neoforge.client.gui.VanillaGuiLayers.PLAYER_HEALTH;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent.MouseScrollingEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.gui.GuiLayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Jobs 14 and 15: client registrations and client events, as PortClient wires them on the client dist. */
class PortClientTest {
    /**
     * The bus Entry was built on, so mod-bus registrations land where these events are posted.
     */
    private final IEventBus modBus = Boot.MOD_BUS;
    private final Minecraft mc = Minecraft.getInstance();
    private final Screen screen = new Screen();
    /**
     * Listeners append here, so the order of this list records the order they fired in.
     */
    private final List<Object> seen = new ArrayList<>();

    record Tip() implements TooltipComponent {}

    @AfterEach
    void close() {
        // Clears the shared client state, so an open screen or a player does not leak into other
        // tests.
        mc.setScreen(null);
        mc.player = null;
    }

    @Test
    void registrationsReachTheirEventsInOrder() {
        // The helper returns the mapping it was given, and that mapping then shows up in the key
        // mapping event.
        KeyMapping key = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.test", 71));
        assertEquals(List.of(key), modBus.post(new RegisterKeyMappingsEvent()).getMappings());
        net.minecraft.client.gui.screens.MenuScreens.ScreenConstructor<ChestMenu, Screen> chest = (menu, inventory, title) -> new Screen();
        MenuScreens.register(MenuType.GENERIC_9x3, chest);
        // The replayed registration stores the same constructor instance for the menu type.
        assertSame(chest, modBus.post(new RegisterMenuScreensEvent()).getScreens().get(MenuType.GENERIC_9x3));
        Identifier a = Identifier.parse("test:a"), b = Identifier.parse("test:b"), c = Identifier.parse("test:c");
        GuiLayer layer = (graphics, delta) -> {};
        // The expected order puts b just before HOTBAR, c just after FOOD_LEVEL, and a after
        // everything, including the vanilla layers the event lists.
        HudElementRegistry.addLast(a, layer);
        HudElementRegistry.attachElementBefore(HOTBAR, b, layer);
        HudElementRegistry.attachElementAfter(FOOD_LEVEL, c, layer);
        assertEquals(List.of(b, HOTBAR, PLAYER_HEALTH, FOOD_LEVEL, c, a), modBus.post(new RegisterGuiLayersEvent()).getLayers());
        Function<Tip, ClientTooltipComponent> tip = t -> null;
        ClientTooltipComponentCallback.register(Tip.class, tip);
        // The factory comes back as the same instance, keyed by the component class.
        assertSame(tip, modBus.post(new RegisterClientTooltipComponentFactoriesEvent()).getFactories().get(Tip.class));
    }

    @Test
    void ticksInitAndRenderReachTheOpenScreen() {
        AbstractWidget widget = new AbstractWidget();
        // The end listener adds the client itself, which is why mc appears in the expected list.
        ClientTickEvents.START_CLIENT_TICK.register(client -> seen.add("start"));
        ClientTickEvents.END_CLIENT_TICK.register(seen::add);
        ScreenEvents.AFTER_INIT.register((client, s, width, height) -> {
            // The widget is added inside the after-init callback. The recorded line holds the size
            // the screen was given and the true returned by add.
            if (s == screen) seen.add(width + "x" + height + " " + Screens.getWidgets(s).add(widget));
        });
        mc.setScreen(screen);
        // setScreen runs init, so the widget is already a child by now.
        assertEquals(List.of(widget), screen.children());
        // Outside init, the widget list refuses changes.
        assertThrows(IllegalStateException.class, () -> Screens.getWidgets(screen).add(widget));
        // These listeners are registered on this open screen only.
        ScreenEvents.afterTick(screen).register(s -> seen.add("screen tick"));
        ScreenEvents.beforeExtract(screen).register((s, graphics, x, y, delta) -> seen.add(x + "," + y));
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(screen, new GuiGraphicsExtractor(), 3, 4, 0.5f));
        mc.setScreen(null);
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        // Trace: the init line; start on Pre; on Post the global end listener, then the screen
        // tick; the render position from Render.Pre; and after closing, only the global end
        // listener again.
        assertEquals(List.of("427x240 true", "start", mc, "screen tick", "3,4", mc), seen);
    }

    @Test
    void aRefusedInputIsCancelledUntilTheScreenCloses() {
        KeyEvent escape = new KeyEvent(256, 0, 0);
        MouseButtonEvent click = new MouseButtonEvent(1, 1, 0);
        mc.setScreen(screen);
        // The first listener refuses escape. The second records every key and returns the true
        // from add, so it allows everything it sees.
        ScreenKeyboardEvents.allowKeyPress(screen).register((s, key) -> key != escape);
        ScreenKeyboardEvents.allowKeyPress(screen).register((s, key) -> seen.add(key));
        ScreenMouseEvents.allowMouseClick(screen).register((s, e) -> false);
        ScreenMouseEvents.allowMouseDrag(screen).register((s, e, dx, dy) -> dx == 0);
        ScreenMouseEvents.allowMouseRelease(screen).register((s, e) -> false);
        // Escape is cancelled and never recorded, so a refusal stops the listeners after it.
        assertTrue(Boot.cancelled(new ScreenEvent.KeyPressed.Pre(screen, escape)));
        // Any other key passes both listeners and is recorded.
        assertFalse(Boot.cancelled(new ScreenEvent.KeyPressed.Pre(screen, new KeyEvent(65, 0, 0))));
        assertTrue(Boot.cancelled(new ScreenEvent.MouseButtonPressed.Pre(screen, click)));
        // A dx of 2 fails the drag check.
        assertTrue(Boot.cancelled(new ScreenEvent.MouseDragged.Pre(screen, click, 2, 0)));
        assertTrue(Boot.cancelled(new ScreenEvent.MouseButtonReleased.Pre(screen, click)));
        // Closing the screen drops its listeners, so the same events are no longer cancelled.
        mc.setScreen(null);
        assertFalse(Boot.cancelled(new ScreenEvent.MouseDragged.Pre(screen, click, 2, 0)));
        assertFalse(Boot.cancelled(new ScreenEvent.MouseButtonReleased.Pre(screen, click)));
        // Only the allowed key reached the second listener; this equality relies on KeyEvent
        // comparing by value.
        assertEquals(List.of(new KeyEvent(65, 0, 0)), seen);
    }

    @Test
    void tooltipsConnectionCommandsAndHotbarScroll() {
        ItemTooltipCallback.EVENT.register((stack, context, flag, lines) -> lines.add(Component.literal("one")));
        ItemTooltipCallback.EVENT.register((stack, context, flag, lines) -> lines.add(Component.literal("two")));
        List<Component> lines = new ArrayList<>(List.of(Component.literal("Diamond")));
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(Items.DIAMOND), TooltipFlag.NORMAL, lines, Item.TooltipContext.EMPTY));
        // The listeners append in registration order, after the line already there.
        assertEquals(List.of("Diamond", "one", "two"), lines.stream().map(Component::getString).toList());

        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> seen.addAll(List.of("join", handler, sender == null)));
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> seen.addAll(List.of("left", handler)));
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, context) -> seen.add(dispatcher));
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        NeoForge.EVENT_BUS.post(new RegisterClientCommandsEvent(dispatcher, new CommandBuildContext()));
        // Join passes the client's connection and a null sender, disconnect passes the same
        // connection, and command registration passes the posted dispatcher.
        assertEquals(List.of("join", mc.getConnection(), true, "left", mc.getConnection(), dispatcher), seen);

        ClientHotbarScrollEvents.ALLOW.register((inventory, slot, target, horizontal, vertical) -> vertical == 0);
        // With no player, the scroll is not cancelled even though the listener would refuse it.
        assertFalse(Boot.cancelled(new MouseScrollingEvent(0, 1)));
        mc.player = Boot.join(Boot.server(), "dave");
        // With a player and no screen open, the refusal cancels the scroll.
        assertTrue(Boot.cancelled(new MouseScrollingEvent(0, 1)));
        mc.setScreen(screen);
        // An open screen again keeps the refusal from applying.
        assertFalse(Boot.cancelled(new MouseScrollingEvent(0, 1)));
    }
}
