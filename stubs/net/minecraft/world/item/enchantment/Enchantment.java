// Stand-in for Minecraft.
package net.minecraft.world.item.enchantment;

/** Enchantments are known here by their keys alone. */
public final class Enchantment {}
