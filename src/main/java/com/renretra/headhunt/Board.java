/*
 * Keeps a per-server record of each player's heads, streaks and claimed bounties, keyed by UUID
 * string and stored in headhunt.json in the world folder. Every read or write goes through
 * data(server), which loads the file the first time a given server instance is seen. kill and died
 * change the records and save the whole ledger straight away. kill also pays out when the victim
 * was wanted and announces a new wanted killer. open ranks the records with top, draws them into a
 * 4-row chest through Gui, and sends clicks on ranked slots to Rewards.offer before redrawing the
 * board.
 */
package com.renretra.headhunt;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.LevelResource;

/**
 * The kill board: every player's heads, where each streak stands, and the
 * trophy page where you can put a reward on someone's head.
 */
public final class Board {
    /**
     * Only static members; the class is never instantiated.
     */
    private Board() {}

    /** One player's record, as it is saved to disk. */
    public static final class Hunter {
        /**
         * Fields stay public and non-final so Gson can fill them from the file; of() overwrites
         * name with the current profile name on every lookup.
         */
        public String name = "";
        public int heads;    // heads taken
        public int streak;   // streak, kills since dying
        public int best;     // biggest streak
        public int bounties; // bounties claimed
    }

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Records keyed by UUID string; the LinkedHashMap keeps insertion order, so the saved file
     * lists players in the order they were first seen. It is replaced, not cleared, when another
     * server is loaded.
     */
    private static Map<String, Hunter> ledger = new LinkedHashMap<>();
    /**
     * The server the ledger was loaded for, compared by identity in data.
     */
    private static MinecraftServer loadedFor;

    /**
     * Loads lazily, once per server. If the read fails, the ledger for this server starts empty,
     * the error is logged, and the unreadable file is moved aside so that no save overwrites it.
     */
    static Map<String, Hunter> data(MinecraftServer server) {
        // Identity comparison, so a new server instance in the same process reloads from its own
        // world folder rather than reusing the old records.
        if (loadedFor != server) {
            loadedFor = server;
            // Start empty before reading, so a missing or unreadable file gives an empty ledger
            // instead of the previous server's records.
            ledger = new LinkedHashMap<>();
            try {
                Path f = file(server);
                if (Files.exists(f)) {
                    Map<String, Hunter> m = GSON.fromJson(Files.readString(f),
                            new TypeToken<LinkedHashMap<String, Hunter>>() {}.getType());
                    // Gson returns null for empty file content; the empty map is kept then.
                    if (m != null) ledger = m;
                }
            } catch (Exception e) {
                System.err.println("[Headhunt] Could not read headhunt.json: " + e);
                // With the bad file out of the way, the next save writes a fresh headhunt.json
                // instead of overwriting it.
                moveAside(file(server));
            }
        }
        return ledger;
    }

    private static Path file(MinecraftServer server) {
        return server.getWorldPath(LevelResource.ROOT).resolve("headhunt.json");
    }

    /** Keeps a file that could not be read as {@code <name>.<millis>.bad} beside it. */
    static void moveAside(Path f) {
        try {
            Files.move(f, f.resolveSibling(f.getFileName() + "." + System.currentTimeMillis() + ".bad"));
        } catch (Exception e) {
            System.err.println("[Headhunt] Could not move " + f + " aside: " + e);
        }
    }

    static void save(MinecraftServer server) {
        try {
            // Writes the entire ledger on each call. A failure is only logged, so the file on disk
            // keeps its previous contents.
            Files.writeString(file(server), GSON.toJson(data(server)));
        } catch (Exception e) {
            System.err.println("[Headhunt] Could not write headhunt.json: " + e);
        }
    }

    public static Hunter of(ServerPlayer p) {
        // computeIfAbsent creates a blank record the first time a player is seen, so callers
        // always get a live entry that the next save persists.
        Hunter h = data(p.level().getServer()).computeIfAbsent(p.getUUID().toString(), k -> new Hunter());
        h.name = p.getGameProfile().name();
        return h;
    }

    public static boolean wanted(Hunter h) {
        // A threshold of 0 or less turns bounties off; with the default 3, a streak of 3 or more
        // is wanted.
        return Headhunt.config.bountyStreak > 0 && h.streak >= Headhunt.config.bountyStreak;
    }

    /** A player kill: the streaks, the board, the bounty. It returns the streak it ended, 0 if none. */
    public static int kill(ServerPlayer killer, ServerPlayer victim) {
        MinecraftServer server = killer.level().getServer();
        Hunter k = of(killer);
        Hunter v = of(victim);

        // Read before the reset. With threshold 3, a victim on streak 2 gives 0 and a victim on
        // streak 5 gives 5.
        int ended = wanted(v) ? v.streak : 0;
        // Player kills reset the victim's streak here, because the death handler only calls died
        // when the killer is not a player.
        v.streak = 0;

        k.heads++;
        k.streak++;
        k.best = Math.max(k.best, k.streak);

        if (ended > 0) {
            k.bounties++;
            // A few XP levels per kill of the ended streak.
            killer.giveExperienceLevels(ended * Headhunt.config.bountyXpPerKill);
            Gui.title(killer,
                    Component.literal("Bounty claimed").withStyle(ChatFormatting.GOLD),
                    Component.literal(v.name + "'s streak of " + ended + " is over").withStyle(ChatFormatting.YELLOW));
            Gui.ping(killer, SoundEvents.PLAYER_LEVELUP, 1.0F);

            server.getPlayerList().broadcastSystemMessage(
                    Component.literal(k.name + " claimed the bounty on " + v.name + " and ended a streak of " + ended + ".")
                            .withStyle(ChatFormatting.GOLD), false);
        }
        // Uses == rather than >=, so the announcement fires once per streak, on the kill that
        // reaches the threshold.
        if (Headhunt.config.bountyStreak > 0 && k.streak == Headhunt.config.bountyStreak) {
            server.getPlayerList().broadcastSystemMessage(
                    Component.literal(k.name + " is WANTED: " + k.streak + " kills in a row. End the streak to claim the bounty.")
                            .withStyle(ChatFormatting.RED), false);
        }

        if (wanted(k) && Headhunt.config.wantedGlow) {
            // 36000 ticks is 30 minutes at 20 ticks per second. The effect is reapplied on each
            // kill while the killer stays wanted, with the ambient and particle flags off.
            killer.addEffect(new MobEffectInstance(MobEffects.GLOWING, 36000, 0, false, false));
        }
        save(server);
        return ended;
    }

    /** A player died, their streak dies with them. */
    public static void died(ServerPlayer p) {
        Hunter h = of(p);
        // No save when nothing changed, for example after Board.kill has already reset the streak.
        if (h.streak == 0) return;
        h.streak = 0;
        save(p.level().getServer());
    }

    /** Writes the claimed bounty onto the dropped head's lore. */
    public static void bountyLore(ItemStack head, ServerPlayer killer, int ended) {
        // Day is game time / 24000 + 1, so ticks 0 to 23999 are day 1 and tick 48000 is day 3.
        Gui.lore(head, List.of(
                Component.literal("Bounty: ended a streak of " + ended).withStyle(ChatFormatting.GOLD),
                Component.literal("Claimed by " + killer.getGameProfile().name() + " on day "
                        + (killer.level().getGameTime() / 24000L + 1)).withStyle(ChatFormatting.GRAY)));
    }

    /** Everyone with heads, bounties or a reward on them, most heads first, then best streak. */
    public static List<Hunter> top(MinecraftServer server) {
        List<Hunter> all = new ArrayList<>(data(server).values());
        // Drops records with no heads and no bounties unless Rewards.on reports a reward on that
        // name.
        all.removeIf(h -> h.heads == 0 && h.bounties == 0 && !Rewards.on(server, h.name));
        // Heads descending, ties broken by best streak descending. For example, 5 heads with best
        // 2 ranks above 3 heads with best 7.
        all.sort((a, b) -> a.heads != b.heads ? b.heads - a.heads : b.best - a.best);
        return all;
    }

    /** Opens the trophy board for a player. */
    public static void open(ServerPlayer p) {
        MinecraftServer server = p.level().getServer();
        List<Hunter> top = top(server);
        Map<Integer, ItemStack> icons = new HashMap<>();

        // At most 27 entries, filling slots 0 to 26 (the first three rows); slot i shows rank i+1.
        for (int i = 0; i < Math.min(27, top.size()); i++) {
            Hunter h = top.get(i);
            // The lookup is by saved name. An online player gets a skinned head; anyone offline
            // gets a plain player head.
            ServerPlayer online = server.getPlayerList().getPlayerByName(h.name);
            ItemStack icon = online != null ? Headhunt.head(online) : new ItemStack(Items.PLAYER_HEAD);
            icon.set(DataComponents.CUSTOM_NAME, Component.literal("#" + (i + 1) + " " + h.name)
                    .withStyle(i == 0 ? ChatFormatting.GOLD : ChatFormatting.YELLOW)
                    .withStyle(s -> s.withItalic(false)));

            List<Component> lore = new ArrayList<>();
            lore.add(Component.literal(h.heads + (h.heads == 1 ? " head taken" : " heads taken")).withStyle(ChatFormatting.WHITE));
            lore.add(Component.literal("Best streak " + h.best + ", bounties claimed " + h.bounties).withStyle(ChatFormatting.GRAY));
            lore.addAll(Rewards.lines(server, h.name));
            // The offer hint is added only to other players' entries.
            if (Headhunt.config.rewards && !h.name.equals(p.getGameProfile().name())) {
                lore.add(Component.literal("Click with a stack in your hand: put it on this head").withStyle(ChatFormatting.DARK_GRAY));
            }
            if (wanted(h)) lore.add(Component.literal("WANTED: " + h.streak + " kills in a row").withStyle(ChatFormatting.RED));
            Gui.lore(icon, lore);

            // glint changes the icon in place and returns it.
            icons.put(i, wanted(h) ? Gui.glint(icon) : icon);
        }

        Hunter me = of(p);
        // Slot 31 is the middle of the fourth row (slots 27 to 35).
        icons.put(31, Gui.icon(Items.SKELETON_SKULL, Component.literal("You").withStyle(ChatFormatting.AQUA), List.of(
                Component.literal(me.heads + " heads, streak " + me.streak + " (best " + me.best + ")").withStyle(ChatFormatting.GRAY),
                Component.literal(Headhunt.config.bountyStreak > 0
                        ? (me.streak >= Headhunt.config.bountyStreak
                                ? "You are WANTED"
                                : (Headhunt.config.bountyStreak - me.streak) + " more kills in a row and you are wanted")
                        : "Bounties are off").withStyle(ChatFormatting.DARK_GRAY))));

        // Slot 13 is the middle of the second row, shown only when nobody is ranked.
        if (top.isEmpty()) icons.put(13, Gui.icon(Items.PAPER, Component.literal("No heads taken yet").withStyle(ChatFormatting.GRAY), List.of()));
        // Fills slots 27 to 35 with panes, except 31, which is already taken; Menu.clicked ignores
        // pane slots.
        Gui.frame(icons, 3, 4);

        // A snapshot, so a click maps its slot to the hunter ranked there when the menu was drawn,
        // even if the ledger changes while it is open.
        List<Hunter> shown = List.copyOf(top.subList(0, Math.min(27, top.size())));
        Gui.open(p, Component.literal("Trophy Board"), 4, icons, (sp, slot, button, shift) -> {
            // Slots at or past shown.size are ignored, which covers slot 31 and the empty-board
            // placeholder at 13.
            if (slot >= shown.size() || !Headhunt.config.rewards) return;
            sp.sendSystemMessage(Component.literal(Rewards.offer(sp, shown.get(slot).name)).withStyle(ChatFormatting.GOLD));
            // Gui.open sees a Menu already open, so the redraw plays the page-turn sound.
            open(sp); // reopen so the lore shows the new state
        });
    }
}
