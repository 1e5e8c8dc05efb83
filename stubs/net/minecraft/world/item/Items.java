// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/** The vanilla items in use here. */
public final class Items {
    public static final Item PLAYER_HEAD = register("player_head");
    public static final Item ZOMBIE_HEAD = register("zombie_head");
    public static final Item SKELETON_SKULL = register("skeleton_skull");
    public static final Item CREEPER_HEAD = register("creeper_head");
    public static final Item PIGLIN_HEAD = register("piglin_head");
    public static final Item WITHER_SKELETON_SKULL = register("wither_skeleton_skull");
    public static final Item DRAGON_HEAD = register("dragon_head");
    public static final Item PAPER = register("paper");
    public static final Item GRAY_STAINED_GLASS_PANE = register("gray_stained_glass_pane");
    public static final Item DIAMOND = register("diamond");
    public static final Item EMERALD = register("emerald");
    public static final Item DIAMOND_SWORD = register("diamond_sword");

    private Items() {}

    /**
     * Every item here is a plain Item with no properties, whereas Minecraft's heads are block
     * items.
     */
    private static Item register(String id) {
        return Registry.register(BuiltInRegistries.ITEM, Identifier.withDefaultNamespace(id), new Item());
    }
}
