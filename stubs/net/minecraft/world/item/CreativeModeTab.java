// Stand-in for Minecraft.
package net.minecraft.world.item;

/** Tabs are known here by their keys; this holds the types their contents are built with. */
public class CreativeModeTab {
    public enum TabVisibility { PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY }

    public record ItemDisplayParameters(boolean hasPermissions) {}
}
