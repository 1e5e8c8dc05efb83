/*
 * Callback shape for item tooltips, with one shared Event; handlers receive the stack, context,
 * flag and the tooltip list to add lines to.
 */
package com.renretra.headhunt.port;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

// Minimal Fabric-API-alike for an item tooltip callback.
public interface ItemTooltipCallback {
    Event<ItemTooltipCallback> EVENT = new Event<>();
    void getTooltip(ItemStack stack, Item.TooltipContext context, TooltipFlag flag, List<Component> tooltip);

}
