/*
 * Keeps a per-server list of item rewards that players bid on other players' names, cached in
 * static fields and stored as pretty-printed JSON in the world folder. all() loads the list when a
 * server other than the cached one asks for it. offer, claim and refund each change that same list
 * and then call save(), which rewrites the whole file. offer turns the bidder's main-hand stack
 * into a Reward, claim gives every reward on the victim's name to the killer, and refund returns a
 * bidder's own rewards once they are old enough. Names are matched against Reward.on without
 * regard to case.
 */
package com.renretra.headhunt;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Prediction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.LevelResource;

/**
 * A reward is an item some player bids on a head. It goes to whoever brings
 * the head down, or back to the bidder once it has been out for the
 * configured number of days.
 */
public final class Rewards {
    /**
     * One bid: on is the head's name as resolved by offer, by is the bidder's UUID string, byName
     * is the bidder's name at the time of the offer, item is the stack encoded by Stacks.write,
     * and at is the offer time in epoch milliseconds.
     */
    public static final class Reward {
        public String on = "";
        public String by = "";
        public String byName = "";
        public JsonElement item;
        public long at;
    }

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * The live list for the server held in loaded; all() replaces it with a new list on each
     * reload, so a reference kept across forget() points at the old list.
     */
    private static List<Reward> rewards = new ArrayList<>();
    /**
     * Compared by identity in all(); null forces the next call to reload.
     */
    private static MinecraftServer loaded;

    private Rewards() {
    }

    private static Path file(MinecraftServer server) {
        return server.getWorldPath(LevelResource.ROOT).resolve("headhunt-rewards.json");
    }

    /**
     * Returns the cached mutable list itself, not a copy; callers add to or remove from it
     * directly, and the change reaches disk only through save().
     */
    static List<Reward> all(MinecraftServer server) {
        if (loaded != server) {
            loaded = server;
            rewards = new ArrayList<>();
            try {
                if (Files.exists(file(server))) {
                    // The TypeToken carries the generic element type so Gson builds Reward
                    // objects; Gson yields null for empty content, which keeps the fresh empty
                    // list.
                    List<Reward> read = GSON.fromJson(Files.readString(file(server)), new TypeToken<ArrayList<Reward>>() {}.getType());
                    if (read != null) {
                        rewards = read;
                    }
                }
            } catch (Exception e) {
                // After a failed read the list stays empty for this server until forget() is
                // called, and the unreadable file is moved aside so that save() cannot overwrite it.
                System.err.println("[Headhunt] Could not read " + file(server) + ": " + e);
                Board.moveAside(file(server));
            }
        }
        return rewards;
    }

    private static void save(MinecraftServer server) {
        try {
            // Writes the whole list each time; on failure the error is only logged and the
            // in-memory list keeps the change.
            Files.writeString(file(server), GSON.toJson(rewards));
        } catch (Exception e) {
            System.err.println("[Headhunt] Could not write " + file(server) + ": " + e);
        }
    }

    /** Drops the cached list so the next read loads it from disk again. */
    public static void forget() {
        loaded = null;
    }

    /**
     * Gathers every non-empty name from Board's data plus all online players; the TreeSet sorts
     * them and drops only exact duplicates, so "Alex" and "alex" would both stay.
     */
    static Set<String> names(MinecraftServer server) {
        Set<String> out = new TreeSet<>();
        for (var h : Board.data(server).values()) {
            if (!h.name.isEmpty()) {
                out.add(h.name);
            }
        }
        for (var p : server.getPlayerList().getPlayers()) {
            out.add(p.getGameProfile().name());
        }
        return out;
    }

    /** Whether any reward hangs on this head. */
    public static boolean on(MinecraftServer server, String name) {
        return all(server).stream().anyMatch(r -> r.on.equalsIgnoreCase(name));
    }

    static List<Component> lines(MinecraftServer server, String name) {
        List<Component> out = new ArrayList<>();
        for (var r : all(server)) {
            // Caps the result at six lines; the loop still walks the whole list but skips matches
            // past the sixth, so eight rewards on one head show six lines.
            if (r.on.equalsIgnoreCase(name) && out.size() < 6) {
                ItemStack s = Stacks.read(server.registryAccess(), r.item);
                out.add(Component.literal("Reward: " + s.getCount() + " " + s.getHoverName().getString() + " from " + r.byName)
                        .withStyle(ChatFormatting.GOLD));
            }
        }
        return out;
    }

    /**
     * Returns the message for the bidder. Checks run in order: feature on, name known, not the
     * bidder's own head, hand not empty, fewer than ten rewards out. Only when all pass is the
     * hand cleared and the reward stored.
     */
    public static String offer(ServerPlayer p, String name) {
        MinecraftServer server = p.level().getServer();
        if (!Headhunt.config.rewards) {
            return "Rewards are off on this server.";
        }
        // Resolves the typed name without regard to case to a stored spelling; among case
        // variants, findFirst takes the first in the set's sorted order.
        String known = names(server).stream().filter(n -> n.equalsIgnoreCase(name)).findFirst().orElse(null);
        if (known == null) {
            return "I do not know a player called " + name + ".";
        }
        if (known.equals(p.getGameProfile().name())) {
            return "Not on your own head.";
        }
        ItemStack held = p.getMainHandItem();
        if (held.isEmpty()) {
            return "Hold the stack you offer for the head of " + known + ".";
        }
        // Counted by UUID, not name: with nine rewards out a tenth is accepted, and with ten the
        // offer is refused.
        if (all(server).stream().filter(r -> r.by.equals(p.getStringUUID())).count() >= 10) {
            return "You have ten rewards out already.";
        }

        Reward r = new Reward();
        r.on = known;
        r.by = p.getStringUUID();
        r.byName = p.getGameProfile().name();
        // The copy is encoded, so the stored JSON holds the full stack even though the hand slot
        // is emptied below.
        r.item = Stacks.write(server.registryAccess(), held.copy());
        r.at = System.currentTimeMillis();
        String what = held.getCount() + " " + held.getHoverName().getString();

        // The item leaves the hand before the reward is added and saved.
        p.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        all(server).add(r);
        save(server);

        server.getPlayerList().broadcastSystemMessage(
                Component.literal(r.byName + " offers " + what + " for the head of " + known + ".")
                        .withStyle(ChatFormatting.RED), false);
        Gui.ping(p, SoundEvents.ANVIL_LAND, 1.4f);
        return "It is theirs who brings " + known + " down. Unclaimed it comes back in " + Headhunt.config.rewardDays + " days: /heads refund.";
    }

    /**
     * Decodes the stored stack and puts it back into the player's inventory.
     */
    private static void give(ServerPlayer p, Reward r) {
        ItemStack s = Stacks.read(p.level().getServer().registryAccess(), r.item);
        p.getInventory().placeItemBackInInventory(s, Prediction.SERVER_ONLY);
    }

    /** Hand everything on a head to the player who did it. */
    public static int claim(ServerPlayer killer, ServerPlayer victim) {
        MinecraftServer server = killer.level().getServer();
        String name = victim.getGameProfile().name();
        int n = 0;
        var it = all(server).iterator();
        while (it.hasNext()) {
            Reward r = it.next();
            if (!r.on.equalsIgnoreCase(name)) {
                continue;
            }
            it.remove();
            give(killer, r);
            n++;
        }
        if (n == 0) {
            return 0;
        }
        save(server);
        server.getPlayerList().broadcastSystemMessage(
                Component.literal(killer.getGameProfile().name() + " collected " + (n == 1 ? "the reward" : "all " + n + " rewards") + " on the head of " + name + ".")
                        .withStyle(ChatFormatting.GOLD), false);
        Gui.ping(killer, SoundEvents.PLAYER_LEVELUP, 1.2f);
        return n;
    }

    /** Gives back the player's own rewards that have been out for the configured number of days. */
    public static int refund(ServerPlayer p, long now) {
        int n = 0;
        var it = all(p.level().getServer()).iterator();
        while (it.hasNext()) {
            Reward r = it.next();
            if (r.by.equals(p.getStringUUID()) && now - r.at >= Headhunt.config.rewardDays * 86400000L) {
                it.remove();
                give(p, r);
                n++;
            }
        }
        // The file is rewritten only when something was returned.
        if (n > 0) {
            save(p.level().getServer());
        }
        return n;
    }
}
