// Stand-in for Minecraft.
package net.minecraft.client;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

/** The client: its display, its player and its connection. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Gui gui = new Gui();
    public Player player;
    private final ClientPacketListener connection = new ClientPacketListener();

    public static Minecraft getInstance() { return INSTANCE; }

    public ClientPacketListener getConnection() { return connection; }

    /** Closes the open screen and opens this one, at the default window's scaled size; null opens none. */
    public void setScreen(Screen screen) {
        Screen old = gui.screen();
        // Only Closing and Init.Post are posted, whereas NeoForge's client also posts a
        // cancellable ScreenEvent.Opening before switching.
        if (old != null) NeoForge.EVENT_BUS.post(new ScreenEvent.Closing(old));
        gui.setScreen(screen);
        if (screen != null) {
            screen.init(427, 240);
            NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen));
        }
    }
}
