// Stand-in for Minecraft.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent PLAYER_LEVELUP = sound("entity.player.levelup");
    public static final SoundEvent ANVIL_LAND = sound("block.anvil.land");
    public static final SoundEvent BOOK_PAGE_TURN = sound("item.book.page_turn");
    public static final SoundEvent ENDER_CHEST_OPEN = sound("block.ender_chest.open");

    private SoundEvents() {}

    /**
     * Unlike Minecraft, these sounds are put into no registry.
     */
    private static SoundEvent sound(String id) { return new SoundEvent(Identifier.withDefaultNamespace(id)); }
}
