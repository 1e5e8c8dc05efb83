// Stand-in for Minecraft's dedicated server, and the loader's part in starting it: a console on standard input.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.Commands;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundOpenScreenPacket;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Loads the @Mod class named on the command line, starts a server on run/world, then reads one
 * line at a time (see the README) until "stop" or the end of input, and prints what the players
 * would see.
 */
public final class Main {
    private final MinecraftServer server;
    private final IdentityHashMap<ServerGamePacketListenerImpl, Integer> shown = new IdentityHashMap<>();

    private Main(MinecraftServer server) { this.server = server; }

    public static void main(String[] args) throws Exception {
        // NeoForge's bus logs through log4j; the plain logger keeps its warnings short.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        FMLPaths.loadAbsolutePaths(Path.of("run"));
        IEventBus modBus = BusBuilder.builder().build();
        // The mod class is named on the command line and built directly with a fresh bus and the
        // dedicated-server side, where NeoForge finds @Mod classes by scanning and builds their
        // buses itself.
        Class.forName(args[0]).getConstructor(IEventBus.class, Dist.class).newInstance(modBus, Dist.DEDICATED_SERVER);
        // Only block, item and payload registration are posted, once and in this order; NeoForge
        // fires RegisterEvent for every registry.
        modBus.post(new RegisterEvent(Registries.BLOCK));
        modBus.post(new RegisterEvent(Registries.ITEM));
        modBus.post(new RegisterPayloadHandlersEvent());

        MinecraftServer server = new MinecraftServer(FMLPaths.GAMEDIR.get().resolve("world"));
        // Commands are registered once, before the server starts; in the game the event fires
        // again each time commands are rebuilt, as on a data reload.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher(), Commands.CommandSelection.DEDICATED, new CommandBuildContext()));
        NeoForge.EVENT_BUS.addListener((EntityJoinLevelEvent e) -> {
            if (e.getEntity() instanceof ItemEntity drop) System.out.println("drop: " + describe(drop.getItem()));
        });
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
        System.out.println("Server started");

        Main console = new Main(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Only a line that is exactly stop, or the end of input, ends the loop; the stopping
        // events follow, but no world is saved here, unlike the game's stop command.
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (line.isBlank()) continue;
            try {
                console.run(line.trim());
            } catch (Exception e) {
                System.out.println("error: " + e.getMessage());
            }
            console.flush();
        }
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(server));
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent(server));
        System.out.println("Server stopped");
    }

    private void run(String line) throws Exception {
        String[] w = line.split(" +");
        if (w[0].equals("join")) {
            String name = arg(w, 1, "a name");
            if (server.getPlayerList().getPlayerByName(name) != null) throw new IllegalArgumentException(name + " is online already");
            UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
            server.getPlayerList().placeNewPlayer(new ServerPlayer(server.overworld(), new GameProfile(id, name)));
            System.out.println(name + " joined the game");
            return;
        }
        if (w[0].equals("leave")) {
            ServerPlayer p = player(arg(w, 1, "a name"));
            server.getPlayerList().remove(p);
            System.out.println(p.getGameProfile().name() + " left the game");
            return;
        }
        ServerPlayer p = player(w[0]);
        String verb = arg(w, 1, "what " + w[0] + " does");
        if (verb.startsWith("/")) {
            server.getCommands().performPrefixedCommand(p.createCommandSourceStack(), line.substring(w[0].length()).trim());
        } else if (verb.equals("tab")) {
            String typed = line.substring(line.indexOf(" tab ") + 5).replaceFirst("^/", "");
            List<String> options = server.getCommands().getDispatcher().getCompletionSuggestions(typed, p.createCommandSourceStack()).join().getList();
            System.out.println("suggestions: " + String.join(", ", options));
        } else if (verb.equals("holds")) {
            Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(arg(w, 2, "an item")));
            if (item == null) throw new IllegalArgumentException("no item " + w[2]);
            ItemStack stack = new ItemStack(item, w.length > 3 && !w[3].startsWith("looting=") ? Integer.parseInt(w[3]) : 1);
            if (line.contains("looting=")) {
                stack.enchant(server.registryAccess().holderOrThrow(Enchantments.LOOTING), Integer.parseInt(line.substring(line.indexOf("looting=") + 8)));
            }
            p.setItemInHand(InteractionHand.MAIN_HAND, stack);
        } else if (verb.equals("kills")) {
            String who = arg(w, 2, "a victim");
            LivingEntity victim;
            if (who.contains(":")) {
                EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(who));
                if (type == null) throw new IllegalArgumentException("no entity type " + who);
                Entity made = type.create(server.overworld());
                if (!(made instanceof LivingEntity mob)) throw new IllegalArgumentException(who + " cannot die");
                server.overworld().addFreshEntity(mob);
                victim = mob;
            } else {
                victim = player(who);
            }
            System.out.println(who + " was slain by " + w[0]);
            victim.die(new DamageSource(p));
        } else if (verb.equals("dies")) {
            System.out.println(w[0] + " died");
            p.die(new DamageSource(null));
        } else if (verb.equals("clicks") || verb.equals("shiftclicks")) {
            if (p.containerMenu == null) throw new IllegalArgumentException(w[0] + " has no menu open");
            p.containerMenu.clicked(Integer.parseInt(arg(w, 2, "a slot")), 0,
                    verb.equals("clicks") ? ContainerInput.PICKUP : ContainerInput.QUICK_MOVE, p);
        } else if (verb.equals("shows")) {
            System.out.println(w[0] + " holds " + describe(p.getMainHandItem()));
            for (int i = 0; i < p.getInventory().getContainerSize(); i++) {
                if (!p.getInventory().getItem(i).isEmpty()) System.out.println("  inventory " + i + ": " + describe(p.getInventory().getItem(i)));
            }
            System.out.println("  XP levels: " + p.experienceLevel);
            p.getActiveEffects().forEach(e -> System.out.println("  effect " + e.effect().key().location() + " for " + e.duration() + " ticks"));
        } else {
            throw new IllegalArgumentException("cannot read: " + line);
        }
    }

    private ServerPlayer player(String name) {
        ServerPlayer p = server.getPlayerList().getPlayerByName(name);
        if (p == null) throw new IllegalArgumentException("no player " + name + " online");
        return p;
    }

    private static String arg(String[] words, int i, String what) {
        if (words.length <= i) throw new IllegalArgumentException("missing " + what);
        return words[i];
    }

    /** Prints what each player was sent since the last line; a packet sent to several players is printed once. */
    private void flush() {
        List<ServerPlayer> online = server.getPlayerList().getPlayers();
        Set<Packet> printed = Collections.newSetFromMap(new IdentityHashMap<>());
        for (ServerPlayer p : online) {
            List<Packet> sent = p.connection.sent();
            for (int i = shown.getOrDefault(p.connection, 0); i < sent.size(); i++) {
                Packet packet = sent.get(i);
                if (!printed.add(packet)) continue;
                boolean everyone = online.size() > 1 && online.stream().allMatch(q -> q.connection.sent().stream().anyMatch(x -> x == packet));
                print("[" + (everyone ? "everyone" : p.getGameProfile().name()) + "] ", packet, p);
            }
            shown.put(p.connection, sent.size());
        }
    }

    private static void print(String to, Packet packet, ServerPlayer p) {
        if (packet instanceof ClientboundSystemChatPacket chat) System.out.println(to + chat.content().getString());
        else if (packet instanceof ClientboundSetTitleTextPacket title) System.out.println(to + "title: " + title.text().getString());
        else if (packet instanceof ClientboundSetSubtitleTextPacket sub) System.out.println(to + "subtitle: " + sub.text().getString());
        else if (packet instanceof ClientboundSoundPacket sound) {
            System.out.println(to + "sound " + sound.sound().value().location() + " pitch " + sound.pitch());
        } else if (packet instanceof ClientboundOpenScreenPacket open) {
            System.out.println(to + "menu \"" + open.title().getString() + "\"");
            if (p.containerMenu instanceof ChestMenu chest && chest.containerId == open.containerId()) {
                for (int i = 0; i < chest.getContainer().getContainerSize(); i++) {
                    ItemStack s = chest.getContainer().getItem(i);
                    if (!s.isEmpty()) System.out.println("  slot " + i + ": " + describe(s));
                }
            }
        }
    }

    /** Count, id, name, glint and lore, as a player would see the stack. */
    static String describe(ItemStack s) {
        if (s.isEmpty()) return "nothing";
        String text = s.getCount() + "x " + BuiltInRegistries.ITEM.getKey(s.getItem()) + " \"" + s.getHoverName().getString() + "\"";
        if (Boolean.TRUE.equals(s.get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE)) || !s.getEnchantments().levels().isEmpty()) text += " (glint)";
        if (s.has(DataComponents.LORE)) {
            text += s.get(DataComponents.LORE).lines().stream().map(line -> " | " + line.getString()).collect(Collectors.joining());
        }
        return text;
    }
}
