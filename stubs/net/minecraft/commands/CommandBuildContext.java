// Stand-in for Minecraft.
package net.minecraft.commands;

/** What commands are built against; registries are not looked up through it here. */
public class CommandBuildContext {}
