// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

/** Blocks are not modelled here: a state is only handed on. */
public class BlockState {}
