// Stand-in for Minecraft.
package net.minecraft;

/** The text colours in use. */
public enum ChatFormatting { WHITE, GRAY, DARK_GRAY, GOLD, YELLOW, RED, AQUA }
