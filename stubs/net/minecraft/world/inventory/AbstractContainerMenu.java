// Stand-in for Minecraft.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * An open menu. The game's own item moves are not modelled here: a click moves nothing unless
 * the menu says what it does, and the client reads the menu directly, so there is nothing to sync.
 */
public abstract class AbstractContainerMenu {
    public final int containerId;
    private final MenuType<?> menuType;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }

    public void clicked(int slot, int button, ContainerInput input, Player player) {}

    public ItemStack quickMoveStack(Player player, int slot) { return ItemStack.EMPTY; }

    public boolean canDragTo(Slot slot) { return true; }

    public void broadcastChanges() {}
}
