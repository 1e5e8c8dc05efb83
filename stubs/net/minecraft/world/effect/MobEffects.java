// Stand-in for Minecraft.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class MobEffects {
    /**
     * Only GLOWING is defined here.
     */
    public static final Holder<MobEffect> GLOWING = new Holder<>(
            ResourceKey.create(Registries.MOB_EFFECT, Identifier.withDefaultNamespace("glowing")), new MobEffect());

    private MobEffects() {}
}
