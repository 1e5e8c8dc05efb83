// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

/** A kind of item; its id is its key in BuiltInRegistries.ITEM. */
public class Item implements ItemLike {
    @Override
    public Item asItem() { return this; }

    /** What a tooltip is drawn in. */
    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
    }
}
