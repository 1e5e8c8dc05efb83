// Stand-in for Minecraft: rendering is not modelled, the type is only handed on.
package net.minecraft.client.renderer;

public interface MultiBufferSource {}
