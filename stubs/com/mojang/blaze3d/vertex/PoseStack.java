// Stand-in for Minecraft (Mojang's blaze3d): rendering is not modelled, the type is only handed on.
package com.mojang.blaze3d.vertex;

/**
 * Empty, unlike Minecraft's PoseStack, which keeps a stack of pose matrices.
 */
public class PoseStack {}
