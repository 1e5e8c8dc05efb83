package com.renretra.headhunt;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;

/**
 * A chest-shaped inventory run from the server, so it works on the vanilla
 * client: the server draws its own chest.
 */
public final class Gui {
    /**
     * Panes mark filler slots. Clicks on them never reach a handler.
     */
    static final Item PANE = BuiltInRegistries.ITEM.getValue(Identifier.parse("minecraft:gray_stained_glass_pane"));

    /** A click in one of our menus. Shift-click counts as a quick move. */
    public interface Click {
        void click(ServerPlayer player, int slot, int button, boolean quickMove);
    }

    static final class Menu extends ChestMenu {
        private final Click handler;

        Menu(int id, Inventory inventory, Container container, int rows, Click handler) {
            // Only 3, 4 and 6 rows have their own menu type here. Any other value picks the 3-row
            // type.
            super(rows == 6 ? MenuType.GENERIC_9x6 : rows == 4 ? MenuType.GENERIC_9x4 : MenuType.GENERIC_9x3, id, inventory, container, rows);
            this.handler = handler;
        }

        // Clicks on the top container's non-pane slots go to the handler; no click moves any item.
        @Override
        public void clicked(int slot, int button, ContainerInput type, Player player) {
            // Negative slots and slots in the player's own inventory skip the handler. Since
            // super.clicked is never called, no click moves an item.
            if (slot >= 0 && slot < this.getContainer().getContainerSize() && player instanceof ServerPlayer sp) {
                ItemStack item = this.getContainer().getItem(slot);
                if (!item.is(PANE)) this.handler.click(sp, slot, button, type == ContainerInput.QUICK_MOVE);
            }
            // Pushes the server's unchanged slots back to the client, which had already drawn its
            // own guess of the click.
            this.broadcastChanges();
        }

        @Override
        public ItemStack quickMoveStack(Player player, int slot) {
            // Nothing is ever shift-moved, in either direction.
            return ItemStack.EMPTY;
        }

        @Override
        public boolean canDragTo(Slot slot) {
            // Drags are refused on every slot.
            return false;
        }
    }

    /** Opens (or swaps in place) a read-only chest with the given slots filled. */
    public static SimpleContainer open(ServerPlayer player, Component title, int rows, Map<Integer, ItemStack> icons, Click handler) {
        SimpleContainer box = new SimpleContainer(rows * 9);
        icons.forEach(box::setItem);
        // This has to be read before openMenu, which replaces containerMenu.
        boolean turning = player.containerMenu instanceof Menu;
        player.openMenu(new SimpleMenuProvider((id, inventory, p) -> new Menu(id, inventory, box, rows, handler), title));
        // Going from one of our menus to another sounds like a page turn, not a chest opening.
        if (turning) ping(player, SoundEvents.BOOK_PAGE_TURN, 1.0F);
        else ping(player, SoundEvents.ENDER_CHEST_OPEN, 1.3F);
        // The container is returned so a caller can change slots while the menu is open.
        return box;
    }

    public static ItemStack icon(Item item, Component name, List<Component> lore) {
        ItemStack s = new ItemStack(item);
        // The name is copied so the caller's component is not restyled. Custom names render italic
        // unless italic is turned off.
        s.set(DataComponents.CUSTOM_NAME, name.copy().withStyle(st -> st.withItalic(false)));
        lore(s, lore);
        return s;
    }

    public static void lore(ItemStack s, List<Component> lore) {
        s.set(DataComponents.LORE, new ItemLore(lore.stream()
                .map(c -> c.copy().withStyle(st -> st.withItalic(false))).toList()));
    }

    /** Fills the untouched slots of the rows from fromRow up to toRow with grey panes. */
    public static void frame(Map<Integer, ItemStack> icons, int fromRow, int toRow) {
        // Rows count from 0, fromRow included and toRow excluded, so (3, 4) fills slots 27 to 35.
        // putIfAbsent keeps icons already placed.
        for (int i = fromRow * 9; i < toRow * 9; i++)
            icons.putIfAbsent(i, icon(PANE, Component.literal(" "), List.of()));
    }

    /** Gives an item the enchanted shimmer without an actual enchantment. */
    public static ItemStack glint(ItemStack s) {
        // The stack is changed in place and also returned, so it can be used inline.
        s.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);
        return s;
    }

    /** Plays a sound only this player hears: a chest opening, a bounty fanfare. */
    public static void ping(ServerPlayer p, SoundEvent sound, float pitch) {
        // A player without a connection gets no packets at all.
        if (p.connection == null) return; // not connected
        // The packet goes only to this player's connection. It plays at their own position at
        // volume 0.6 with seed 0.
        p.connection.send(new ClientboundSoundPacket(Holder.direct(sound), SoundSource.MASTER,
                p.getX(), p.getY(), p.getZ(), 0.6F, pitch, 0L));
    }

    /** A big title plus a subtitle (fade in 0.4 s, stay 2 s, fade out 0.7 s). */
    public static void title(ServerPlayer p, Component title, Component subtitle) {
        if (p.connection == null) return;
        // Times are in ticks: 8, 40 and 14 make 0.4 s, 2 s and 0.7 s.
        p.connection.send(new ClientboundSetTitlesAnimationPacket(8, 40, 14));
        // The subtitle is sent before the title, so it is already set when the title packet shows
        // them.
        p.connection.send(new ClientboundSetSubtitleTextPacket(subtitle));
        p.connection.send(new ClientboundSetTitleTextPacket(title));
    }
}
