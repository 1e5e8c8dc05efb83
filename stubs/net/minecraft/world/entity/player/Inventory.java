// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Prediction;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

/** A player's 36 slots; slots 0 to 8 are the hotbar. */
public class Inventory extends SimpleContainer {
    private final Player player;
    private int selected;

    public Inventory(Player player) {
        super(36);
        this.player = player;
    }

    public int getSelectedSlot() { return selected; }

    /** Tops up stacks of the same item, then fills empty slots; what does not fit drops at the player's feet. */
    public void placeItemBackInInventory(ItemStack stack, Prediction prediction) {
        stack = stack.copy();
        for (int i = 0; i < getContainerSize() && !stack.isEmpty(); i++) {
            ItemStack in = getItem(i);
            // Every item stacks to 64 here, whereas the game uses each stack's own limit and tries
            // the selected slot first.
            if (ItemStack.isSameItemSameComponents(in, stack) && in.getCount() < 64) {
                int moved = Math.min(stack.getCount(), 64 - in.getCount());
                in.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int i = 0; i < getContainerSize() && !stack.isEmpty(); i++) {
            if (getItem(i).isEmpty()) {
                setItem(i, stack);
                stack = ItemStack.EMPTY;
            }
        }
        if (!stack.isEmpty()) player.spawnAtLocation((ServerLevel) player.level(), stack);
    }
}
