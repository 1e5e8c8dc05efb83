/*
 * Checks when a death drops a head and at what chance. Players and freshly spawned mobs are killed
 * on a live server, and the item entities left in the overworld are read back; Headhunt.chance is
 * also called directly under different configs and held items.
 */
package com.renretra.headhunt;

import static org.junit.jupiter.api.Assertions.*;

import com.renretra.headhunt.port.Boot;

import java.util.List;
import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import org.junit.jupiter.api.Test;

/** Job 2: head drops by the chance rules. */
class HeadDropTest extends OnlinePlayers {

    private LivingEntity mob(String id) {
        // Looks the type up by its id in the entity registry and adds the entity to the overworld,
        // so its death happens in a real level.
        LivingEntity mob = (LivingEntity) BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(id)).create(server.overworld());
        server.overworld().addFreshEntity(mob);
        return mob;
    }

    @Test
    void playerKillDropsTheVictimsHeadWithItsLore() {
        // 24000 ticks is one game day, so the kill falls on day 2, as the lore expects.
        for (int i = 0; i < 24000; i++) server.tickServer();
        // The default playerChance is 1.0, so this kill always drops the head.
        bob.die(new DamageSource(alice));
        ItemStack head = Boot.drops(server).get(0);
        assertTrue(head.is(Items.PLAYER_HEAD));
        assertEquals(bob.getGameProfile(), head.get(DataComponents.PROFILE).profile());
        assertEquals("Slain by alice on day 2", head.get(DataComponents.LORE).lines().get(0).getString());
    }

    @Test
    void onlyHeadedMobsAndKillsByAnotherPlayerDrop() {
        // mobChance 1 takes luck out, so every missing drop below comes from a rule: a cow has no
        // head item, a zombie with no player killer drops nothing, and neither does bob's death
        // with no source or alice killing herself.
        Headhunt.config.mobChance = 1;
        mob("minecraft:cow").die(new DamageSource(alice));
        mob("minecraft:zombie").die(new DamageSource(null));
        bob.die(new DamageSource(null));
        alice.die(new DamageSource(alice));
        assertEquals(List.of(), Boot.drops(server));
        mob("minecraft:wither_skeleton").die(new DamageSource(alice));
        assertTrue(Boot.drops(server).get(0).is(Items.WITHER_SKELETON_SKULL));
    }

    @Test
    void chanceFollowsPerMobLootingAndTheCap() {
        LivingEntity zombie = mob("minecraft:zombie");
        // This is the default base chance for mobs.
        assertEquals(0.05, Headhunt.chance(zombie, alice));
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        sword.enchant(server.registryAccess().holderOrThrow(Enchantments.LOOTING), 3);
        alice.setItemInHand(InteractionHand.OFF_HAND, sword);
        // Looting held in the off hand is not counted.
        assertEquals(0.05, Headhunt.chance(zombie, alice));
        alice.setItemInHand(InteractionHand.MAIN_HAND, sword);
        // In the main hand, Looting 3 lifts the chance from 0.05 to 0.11.
        assertEquals(0.11, Headhunt.chance(zombie, alice), 1e-9);
        Headhunt.config.mobCap = 0.08;
        // The cap then clamps the 0.11 down to 0.08.
        assertEquals(0.08, Headhunt.chance(zombie, alice), 1e-9);
        Headhunt.config.perMob = Map.of("minecraft:zombie", 0.6);
        // A per-mob entry is used as it is: above the 0.08 cap and without the Looting rise.
        assertEquals(0.6, Headhunt.chance(zombie, alice), 1e-9);
        Headhunt.config.playerChance = 0.25;
        // A player victim gets playerChance exactly, even though the Looting sword is still in
        // alice's hand.
        assertEquals(0.25, Headhunt.chance(bob, alice));
    }
}
