// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;

/** The vanilla entity types in use here; the mobs are plain living entities. */
public final class EntityTypes {
    /**
     * Creating a player throws here; Minecraft builds its player type with no factory, so create
     * gives null there.
     */
    public static final EntityType<Player> PLAYER = register("player", new EntityType<>((type, level) -> {
        throw new UnsupportedOperationException("Players join, they are not spawned");
    }));
    public static final EntityType<LivingEntity> ZOMBIE = mob("zombie");
    public static final EntityType<LivingEntity> SKELETON = mob("skeleton");
    public static final EntityType<LivingEntity> CREEPER = mob("creeper");
    public static final EntityType<LivingEntity> PIGLIN = mob("piglin");
    public static final EntityType<LivingEntity> WITHER_SKELETON = mob("wither_skeleton");
    public static final EntityType<LivingEntity> ENDER_DRAGON = mob("ender_dragon");
    public static final EntityType<LivingEntity> COW = mob("cow");

    private EntityTypes() {}

    private static EntityType<LivingEntity> mob(String id) { return register(id, new EntityType<>(LivingEntity::new)); }

    private static <T extends Entity> EntityType<T> register(String id, EntityType<T> type) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, Identifier.withDefaultNamespace(id), type);
    }
}
