package com.renretra.headhunt.port;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.MultiBufferSource;

/**
 * World rendering hooks.
 */
public final class WorldRenderEvents {
    /** Context passed to {@link #LAST} listeners. */
    public record Context(PoseStack matrixStack, Camera camera, MultiBufferSource consumers) {}

    /** Hook fired at the end of world rendering. */
    public interface Last {
        /**
         * Receives all values through one record; read them with its accessors matrixStack(),
         * camera() and consumers().
         */
        void onLast(Context context);
    }

    /** Invoked with the pose stack, the camera and the buffer source at the end of the world render. */
    public static final Event<Last> LAST = new Event<>();
}
