/*
 * Drives kill streaks through player deaths on a live server and checks the WANTED announcement,
 * the glow, bounty payouts and the ledger file. Each kill is a victim's die call with the killer
 * as the damage source, and Board reports the counters afterwards. The default config sets the
 * bounty streak to three.
 */
package com.renretra.headhunt;

import static org.junit.jupiter.api.Assertions.*;

import com.renretra.headhunt.port.Boot;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.LevelResource;
import org.junit.jupiter.api.Test;

/** Job 3: streaks, the WANTED rule and bounties, and the ledger on disk. */
class BountyTest extends OnlinePlayers {

    /**
     * Repeats the victim's death with killer as the damage source, so every loop counts as one
     * kill for the killer.
     */
    private void kills(ServerPlayer killer, ServerPlayer victim, int times) {
        for (int i = 0; i < times; i++) victim.die(new DamageSource(killer));
    }

    @Test
    void reachingBountyStreakIsAnnouncedOnceAndGlows() {
        // Two kills stay below the default streak of three, so alice has no effects yet.
        kills(alice, bob, 2);
        assertEquals(List.of(), alice.getActiveEffects().stream().toList());
        // These are kills three and four. The announcement comes at three only, so a bystander
        // gets exactly one matching line and the fourth kill does not repeat it.
        kills(alice, bob, 2);
        assertEquals(1, Boot.chat(carol).stream().filter(m -> m.startsWith("alice is WANTED: 3 kills in a row")).count());
        MobEffectInstance glow = alice.getActiveEffects().iterator().next();
        assertEquals(MobEffects.GLOWING, glow.effect());
        assertEquals(36000, glow.duration());
        Board.Hunter a = Board.of(alice);
        // heads, streak and best all count the four kills, because alice never died in between.
        assertEquals(List.of(4, 4, 4), List.of(a.heads, a.streak, a.best));
    }

    @Test
    void killingAWantedPlayerClaimsTheBounty() {
        // With player heads switched off, the only drop is the bounty head, which is why
        // drops.get(0) below is alice's head.
        Headhunt.config.playerChance = 0;
        kills(alice, bob, 3);
        kills(carol, alice, 1);
        // The claim raises carol to level 6. The second kill below leaves her at 6, because
        // alice's streak is back to zero and carries no bounty.
        assertEquals(6, carol.experienceLevel);
        assertTrue(carol.connection.sent().stream()
                .anyMatch(p -> p instanceof ClientboundSetTitleTextPacket t && t.text().getString().equals("Bounty claimed")));
        assertTrue(Boot.chat(bob).contains("carol claimed the bounty on alice and ended a streak of 3."));
        ItemStack head = Boot.drops(server).get(0);
        assertEquals(alice.getGameProfile(), head.get(DataComponents.PROFILE).profile());
        assertEquals("Bounty: ended a streak of 3", head.get(DataComponents.LORE).lines().get(0).getString());
        // The claim resets the victim's streak and credits one bounty to the killer.
        assertEquals(0, Board.of(alice).streak);
        assertEquals(1, Board.of(carol).bounties);
        kills(carol, alice, 1);
        assertEquals(6, carol.experienceLevel);
    }

    @Test
    void deathByNoPlayerEndsTheStreak() {
        kills(alice, bob, 2);
        alice.die(new DamageSource(null));
        assertEquals(0, Board.of(alice).streak);
        assertEquals(2, Board.of(alice).best);
    }

    @Test
    void ledgerIsReadBackByAFreshServerOnTheSameWorld() throws Exception {
        kills(alice, bob, 2);
        Path world = server.getWorldPath(LevelResource.ROOT);
        // A second server on the same folder can only know alice through what the first server
        // wrote to disk.
        MinecraftServer again = Boot.server(world);
        Board.Hunter a = Board.top(again).get(0);
        assertEquals(List.of("alice", 2, 2), List.of(a.name, a.heads, a.best));
        Files.writeString(world.resolve("headhunt.json"), "{cut");
        Board.save(Boot.server(world));
        // After the ledger is corrupted, saving leaves a file whose name starts with
        // headhunt.json. beside it, so the unreadable content is not simply overwritten.
        assertTrue(Files.list(world).anyMatch(f -> f.getFileName().toString().startsWith("headhunt.json.")));
    }
}
