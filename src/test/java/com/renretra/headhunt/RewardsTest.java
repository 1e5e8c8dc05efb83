/*
 * Runs the reward commands end to end: players type /heads reward and /heads refund through Boot,
 * and the checks read chat, hands, inventories and the world's headhunt-rewards.json. Rewards are
 * followed through a kill that pays them out, a restart on the same folder, a corrupt file, the
 * refusals and the expiry refund.
 */
package com.renretra.headhunt;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonPrimitive;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.renretra.headhunt.port.Boot;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.LevelResource;
import org.junit.jupiter.api.Test;

/** Jobs 5, 6 and 7: offering a reward, claiming it with the kill, and the refund. */
class RewardsTest extends OnlinePlayers {

    /**
     * Puts the stack in the main hand, or clears the hand when item is null, runs the command, and
     * returns the newest chat line the player got; it throws if the player has had no chat at all.
     */
    private String offer(ServerPlayer p, Item item, int count, String on) throws Exception {
        p.setItemInHand(InteractionHand.MAIN_HAND, item == null ? ItemStack.EMPTY : new ItemStack(item, count));
        Boot.type(p, "/heads reward " + on);
        return Boot.chat(p).get(Boot.chat(p).size() - 1);
    }

    @Test
    void rewardMovesTheHeldStackIntoTheWorldsFile() throws Exception {
        // The name is typed as BOB but the reply says bob, so the player lookup ignores case.
        assertTrue(offer(alice, Items.DIAMOND, 5, "BOB").startsWith("It is theirs who brings bob down."));
        assertTrue(alice.getMainHandItem().isEmpty());
        assertTrue(Boot.chat(carol).contains("alice offers 5 Diamond for the head of bob."));
        Path world = server.getWorldPath(LevelResource.ROOT);
        // The reward is stored in the world folder, not the config folder, so it travels with the
        // world.
        String saved = Files.readString(world.resolve("headhunt-rewards.json"));
        assertTrue(saved.contains("\"on\": \"bob\"") && saved.contains("minecraft:diamond"));
        MinecraftServer again = Boot.server(world);
        // A fresh server reads the offer back from the file and renders it as a lore line.
        assertEquals("Reward: 5 Diamond from alice", Rewards.lines(again, "bob").get(0).getString());
        // A bare item id string is not taken as a stored stack and reads as empty.
        assertTrue(Stacks.read(again.registryAccess(), new JsonPrimitive("minecraft:diamond")).isEmpty());
        // A corrupt rewards file reads as no rewards, and its contents are kept aside in a file
        // ending in .bad.
        Files.writeString(world.resolve("headhunt-rewards.json"), "[{cut");
        assertFalse(Rewards.on(Boot.server(world), "bob"));
        assertTrue(Files.list(world).anyMatch(f -> f.toString().endsWith(".bad")));
    }

    @Test
    void rewardRefusals() throws Exception {
        assertEquals("I do not know a player called zed.", offer(alice, Items.DIAMOND, 1, "zed"));
        assertEquals("Not on your own head.", offer(alice, Items.DIAMOND, 1, "alice"));
        assertEquals("Hold the stack you offer for the head of bob.", offer(alice, null, 0, "bob"));
        // The targets alternate and still fill the limit, so the cap of ten counts all of a
        // player's rewards, not the rewards per head.
        for (int i = 0; i < 10; i++) offer(alice, Items.DIAMOND, 1, i % 2 == 0 ? "bob" : "carol");
        assertEquals("You have ten rewards out already.", offer(alice, Items.DIAMOND, 1, "bob"));
        // The refused stack stays in the hand.
        assertEquals(1, alice.getMainHandItem().getCount());
        Headhunt.config.rewards = false;
        assertEquals("Rewards are off on this server.", offer(carol, Items.DIAMOND, 1, "bob"));
    }

    @Test
    void suggestionsListTheKnownNamesAndOnlyPlayersRunTheCommand() {
        var dispatcher = server.getCommands().getDispatcher();
        // The suggestions match the typed prefix regardless of case and list names in alphabetical
        // order.
        assertEquals(List.of("bob"), dispatcher.getCompletionSuggestions("heads reward B", alice.createCommandSourceStack()).join().getList());
        assertEquals(List.of("alice", "bob", "carol"), dispatcher.getCompletionSuggestions("heads reward ", alice.createCommandSourceStack()).join().getList());
        // A source with no player fails the command with a syntax exception.
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("heads", new CommandSourceStack(server, null)));
    }

    @Test
    void killHandsEveryRewardOnTheHeadToTheKiller() throws Exception {
        offer(alice, Items.DIAMOND, 5, "bob");
        offer(carol, Items.EMERALD, 2, "bob");
        bob.die(new DamageSource(alice));
        // Both offers go to the killer's inventory: the diamonds into slot 0 and the emeralds into
        // slot 1.
        assertEquals(5, alice.getInventory().getItem(0).getCount());
        assertTrue(alice.getInventory().getItem(1).is(Items.EMERALD));
        assertTrue(Boot.chat(carol).contains("alice collected all 2 rewards on the head of bob."));
        assertFalse(Rewards.on(server, "bob"));
    }

    @Test
    void refundGivesBackYourOwnRewardsOutForRewardDays() throws Exception {
        offer(alice, Items.DIAMOND, 5, "bob");
        offer(carol, Items.EMERALD, 2, "bob");
        Boot.type(alice, "/heads refund");
        // The rewards were just offered, so neither is past its default seven days.
        assertEquals("No reward of yours has run out.", Boot.chat(alice).get(Boot.chat(alice).size() - 1));
        // This is seven days ahead in milliseconds. Only alice's own reward comes back, and it
        // goes into her main hand.
        assertEquals(1, Rewards.refund(alice, System.currentTimeMillis() + 7 * 86400000L));
        assertEquals(5, alice.getMainHandItem().getCount());
        Headhunt.config.rewardDays = 0;
        // With rewardDays 0, carol's reward is due at once, and the command returns the number of
        // rewards refunded.
        assertEquals(1, server.getCommands().getDispatcher().execute("heads refund", carol.createCommandSourceStack()));
        assertEquals("1 reward came back to you.", Boot.chat(carol).get(Boot.chat(carol).size() - 1));
        // Both refunds together leave nothing on bob.
        assertFalse(Rewards.on(server, "bob"));
    }
}
