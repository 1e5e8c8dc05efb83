// Stand-in for Minecraft.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/** An effect on an entity: duration in ticks, amplifier, and how it shows. */
public record MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {}
