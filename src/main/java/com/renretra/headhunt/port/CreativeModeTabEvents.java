/*
 * Lets code attach listeners to one creative tab by its key. When NeoForge's tab contents event
 * fires, build looks up that tab's Event and runs each listener with an Output wrapping the event.
 * Output forwards every insert and accept with visibility in both the parent and the search tabs.
 */
package com.renretra.headhunt.port;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

public final class CreativeModeTabEvents {
    public interface ModifyOutput { void modifyOutput(Output output); }

    public record Output(BuildCreativeModeTabContentsEvent event) {
        /**
         * For anchor A and items B, C: B goes after A, then C after B, giving A, B, C.
         */
        public void insertAfter(ItemLike anchor, ItemLike... items) {
            ItemStack after = new ItemStack(anchor);
            for (ItemLike item : items) {
                ItemStack stack = new ItemStack(item);
                event.insertAfter(after, stack, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
                after = stack;             // chain, so the items keep their order
            }
        }

        public void accept(ItemLike item) {event.accept(new ItemStack(item), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);}

        public void accept(ItemStack stack) {event.accept(stack, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);}

        /** The tab's display parameters. */
        public CreativeModeTab.ItemDisplayParameters getContext() {return event.getParameters();}
    }

    /**
     * Holds an entry only for tabs that have had an event requested; build does nothing for other
     * tabs.
     */
    private static final Map<ResourceKey<CreativeModeTab>, Event<ModifyOutput>> EVENTS = new HashMap<>();
    /** One event per tab key. */
    public static Event<ModifyOutput> modifyOutputEvent(ResourceKey<CreativeModeTab> tab) {return EVENTS.computeIfAbsent(tab, k -> new Event<>());}

    /** Runs the listeners registered for the tab being built. */
    static void build(BuildCreativeModeTabContentsEvent e) {
        Event<ModifyOutput> event = EVENTS.get(e.getTabKey());
        // Each listener gets its own Output over the same event.
        if (event != null) {event.all().forEach(l -> l.modifyOutput(new Output(e)));}
    }
}
