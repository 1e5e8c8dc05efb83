// Stand-in for NeoForge.
package net.neoforged.neoforge.event.entity.player;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.bus.api.Event;

/** Posted when a tooltip is built; listeners edit its lines in place. */
public class ItemTooltipEvent extends Event {
    private final ItemStack stack;
    private final TooltipFlag flags;
    private final List<Component> toolTip;
    private final Item.TooltipContext context;

    /**
     * This event carries no player, unlike NeoForge's, whose getEntity gives the viewing player or
     * null.
     */
    public ItemTooltipEvent(ItemStack stack, TooltipFlag flags, List<Component> toolTip, Item.TooltipContext context) {
        this.stack = stack;
        this.flags = flags;
        this.toolTip = toolTip;
        this.context = context;
    }

    public ItemStack getItemStack() { return stack; }

    public TooltipFlag getFlags() { return flags; }

    public List<Component> getToolTip() { return toolTip; }

    public Item.TooltipContext getContext() { return context; }
}
