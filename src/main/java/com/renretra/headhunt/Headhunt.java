/*
 * Sets up the mod when it initializes: it loads the settings, registers the /heads command and
 * hooks every entity death. onInitialize fills the static config from config/headhunt.json, or
 * writes the defaults there if the file is absent. Board reads the same config later, so it has to
 * be loaded before any command or death event runs. /heads, /heads reward and /heads refund hand
 * off to Board.open, Rewards.offer and Rewards.refund. The death handler updates the board and
 * rewards for player kills, rolls against chance(), and spawns the stack built by head().
 */
package com.renretra.headhunt;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.renretra.headhunt.port.CommandRegistrationCallback;
import com.renretra.headhunt.port.FabricLoader;
import com.renretra.headhunt.port.ModInitializer;
import com.renretra.headhunt.port.ServerLivingEntityEvents;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.component.ResolvableProfile;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

/**
 * Heads drop when a player kills another player or one of a few mobs; the
 * chance depends on what was killed. /heads opens the trophy board,
 * /heads reward puts a reward on a player's head and /heads refund takes
 * back rewards that have run out.
 */
public final class Headhunt implements ModInitializer {

    /** The settings, read from config/headhunt.json. Chances run from 0 to 1. */
    public static class Config {
        /**
         * Applies to every player victim, except that ending a bounty forces the drop.
         */
        public double playerChance = 1.0;
        /**
         * Base chance for mob types that have no perMob entry.
         */
        public double mobChance = 0.05;
        public double lootingBonus = 0.02;       // per level of Looting on the killer's main hand item
        /**
         * Limits how far Looting can raise the chance. A base already above the cap is kept as it
         * is.
         */
        public double mobCap = 0.5;
        /**
         * Keyed by entity type id in namespace:path form, matching the registry key's toString.
         */
        public Map<String, Double> perMob = new HashMap<>();

        // Bounties.
        public int bountyStreak = 3; // kills in a row that get you wanted (0 = off)
        public int bountyXpPerKill = 2; // XP levels for the killer per kill of the ended streak

        // Who is wanted wears a glow, even through walls.
        public boolean wantedGlow = true;

        // Putting your stuff on other people's heads.
        public boolean rewards = true;
        public int rewardDays = 7;
    }

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Public mutable state, replaced as a whole when the file loads.
     */
    public static Config config = new Config();

    @Override
    public void onInitialize() {
        Path cfg = FabricLoader.getInstance().getConfigDir().resolve("headhunt.json");
        try {
            // Gson builds Config through its no-arg constructor, so keys missing from the file
            // keep their field defaults.
            if (Files.exists(cfg)) config = GSON.fromJson(Files.readString(cfg), Config.class);
            else Files.writeString(cfg, GSON.toJson(config));
        } catch (Exception e) {
            // Assignment happens only on a successful parse, so config still holds the defaults
            // here.
            System.err.println("[Headhunt] Could not read config/headhunt.json, using the defaults: " + e);
        }
        // Gson returns null for an empty file.
        if (config == null) config = new Config();

        CommandRegistrationCallback.EVENT.register((dispatcher, ctx, selection) -> dispatcher.register(
                Commands.literal("heads")
                        .executes(c -> {
                            // getPlayerOrException throws for sources that are not players, such
                            // as the console, and the command then fails.
                            Board.open(c.getSource().getPlayerOrException());
                            return 1;
                        })
                        .then(Commands.literal("reward")
                                .then(Commands.argument("player", StringArgumentType.word())
                                        .suggests((c, b) -> SharedSuggestionProvider.suggest(
                                                Rewards.names(c.getSource().getServer()), b))
                                        .executes(c -> {
                                            ServerPlayer p = c.getSource().getPlayerOrException();
                                            p.sendSystemMessage(Component.literal(
                                                    Rewards.offer(p, StringArgumentType.getString(c, "player")))
                                                    .withStyle(ChatFormatting.GOLD));
                                            return 1;
                                        })))
                        .then(Commands.literal("refund")
                                .executes(c -> {
                                    ServerPlayer p = c.getSource().getPlayerOrException();
                                    int n = Rewards.refund(p, System.currentTimeMillis());
                                    p.sendSystemMessage(Component.literal(n == 0
                                            ? "No reward of yours has run out."
                                            : n + (n == 1 ? " reward" : " rewards") + " came back to you.")
                                            .withStyle(ChatFormatting.GOLD));
                                    // The command result is the number of rewards returned.
                                    return n;
                                }))));

        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            // Deaths not caused by a player reset the streak here. A player whose death source is
            // themselves passes neither this test nor the one below.
            if (entity instanceof ServerPlayer dead && !(source.getEntity() instanceof ServerPlayer)) Board.died(dead);

            Entity attacker = source.getEntity();
            // From here on, only one player killing another entity continues.
            if (!(attacker instanceof ServerPlayer killer) || killer == entity) return;
            if (!(entity.level() instanceof ServerLevel level)) return;

            // Board and rewards first: the bounty that was ended decides the drop chance.
            int ended = entity instanceof ServerPlayer victim ? Board.kill(killer, victim) : 0;
            // Runs after Board.kill, on player kills only.
            if (entity instanceof ServerPlayer victim) Rewards.claim(killer, victim);

            // Ending a bounty always drops the head.
            double chance = ended > 0 ? 1.0 : chance(entity, killer);

            // nextDouble lies in [0, 1), so a chance of 1.0 always drops and 0 never does.
            if (level.getRandom().nextDouble() >= chance) return;

            ItemStack head = head(entity, killer);
            if (ended > 0 && !head.isEmpty()) Board.bountyLore(head, killer, ended);
            // Mobs not in HEADS give an empty stack, so nothing spawns even when the roll
            // succeeds.
            if (!head.isEmpty()) entity.spawnAtLocation(level, head);
        });
    }

    public static double chance(LivingEntity e, ServerPlayer killer) {
        if (e instanceof ServerPlayer) return config.playerChance;
        int looting = 0;
        for (Object2IntMap.Entry<Holder<Enchantment>> en :
                killer.getMainHandItem().getEnchantments().entrySet()) {
            // If several entries match Looting, the last one wins.
            if (en.getKey().is(Enchantments.LOOTING)) looting = en.getIntValue();
        }
        Double own = config.perMob == null ? null
                : config.perMob.get(BuiltInRegistries.ENTITY_TYPE.getKey(e.getType()).toString());
        double base = own != null ? own : config.mobChance;
        // With base 0.05, cap 0.5, Looting 3 and bonus 0.02: min(0.5, 0.11) = 0.11. With Looting
        // 30 the result is capped at 0.5. With a perMob base of 0.8 it stays 0.8, and Looting adds
        // nothing.
        return Math.min(Math.max(base, config.mobCap), base + looting * config.lootingBonus);
    }

    /** The drop; a player's head also names the killer and the day in its lore. */
    public static ItemStack head(LivingEntity e, ServerPlayer killer) {
        ItemStack head = head(e);
        if (e instanceof ServerPlayer && !head.isEmpty()) {
            // Sets the lore for a player's head only; mob heads come back unchanged.
            head.set(DataComponents.LORE, new ItemLore(List.of(Component.literal(
                    "Slain by " + killer.getGameProfile().name()
                            + " on day " + (killer.level().getGameTime() / 24000L + 1))
                    .withStyle(s -> s.withItalic(false).withColor(ChatFormatting.GRAY)))));
        }
        return head;
    }

    public static ItemStack head(LivingEntity e) {
        if (e instanceof ServerPlayer p) {
            ItemStack head = new ItemStack(Items.PLAYER_HEAD);
            // The owner's resolved profile, so the head wears their skin.
            head.set(DataComponents.PROFILE, ResolvableProfile.createResolved(p.getGameProfile()));
            return head;
        }
        // Any entity type not in HEADS gives ItemStack.EMPTY.
        Item head = HEADS.get(e.getType());
        return head == null ? ItemStack.EMPTY : new ItemStack(head);
    }

    /**
     * An immutable map covering six mob types.
     */
    public static final Map<EntityType<?>, Item> HEADS = Map.of(
            EntityTypes.ZOMBIE, Items.ZOMBIE_HEAD,
            EntityTypes.SKELETON, Items.SKELETON_SKULL,
            EntityTypes.CREEPER, Items.CREEPER_HEAD,
            EntityTypes.PIGLIN, Items.PIGLIN_HEAD,
            EntityTypes.WITHER_SKELETON, Items.WITHER_SKELETON_SKULL,
            EntityTypes.ENDER_DRAGON, Items.DRAGON_HEAD);
}
