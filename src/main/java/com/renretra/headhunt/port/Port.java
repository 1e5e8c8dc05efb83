/*
 * Relays NeoForge mod-bus and game-bus events to the port's own listener lists, so code written
 * against those listener types runs under NeoForge. setup is given the mod bus once; it registers
 * the bridge listeners, runs init and then clientInit inside the block RegisterEvent, and on the
 * client dist hands the mod bus to PortClient. Each game-bus bridge reads the matching Event's
 * listeners and calls them in turn. The block, attack, use and break bridges stop at the first
 * listener that refuses and cancel the NeoForge event. useBlock is shared by two RightClickBlock
 * listeners of different priority.
 */
package com.renretra.headhunt.port;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Bridges the ported Fabric-style events onto NeoForge.
 *
 * {@code init} is run during {@link RegisterEvent} for {@link Registries#BLOCK};
 * {@code clientInit} and the client wiring run only on the client dist.
 */
public final class Port {
    public static void setup(IEventBus modBus, Dist dist, Runnable init, Runnable clientInit) {
        modBus.addListener((RegisterEvent e) -> {
            // RegisterEvent fires once per registry, so this key check makes init and clientInit
            // run exactly once, while blocks are being registered, with clientInit always after
            // init.
            if (!e.getRegistryKey().equals(Registries.BLOCK)) return;
            init.run();
            if (dist.isClient()) clientInit.run();
        });

        // Payload handlers and creative-tab contents are registered through events posted on the
        // mod bus, so these two go there rather than on the game bus.
        modBus.addListener(RegisterPayloadHandlersEvent.class, PayloadTypeRegistry::register);

        modBus.addListener(BuildCreativeModeTabContentsEvent.class, CreativeModeTabEvents::build);

        // Ticks, lifecycle, commands, players and interactions are posted on NeoForge.EVENT_BUS,
        // not on the mod bus.
        IEventBus bus = NeoForge.EVENT_BUS;

        // Pre maps to the start-of-tick listeners and Post to the end-of-tick ones, so within one
        // tick every start listener runs before any end listener.
        bus.addListener((ServerTickEvent.Pre e) ->
            ServerTickEvents.START_SERVER_TICK.all().forEach(l -> l.onStartTick(e.getServer())));
        bus.addListener((ServerTickEvent.Post e) ->
            ServerTickEvents.END_SERVER_TICK.all().forEach(l -> l.onEndTick(e.getServer())));

        bus.addListener((ServerStartedEvent e) ->
            ServerLifecycleEvents.SERVER_STARTED.all().forEach(l -> l.onServerStarted(e.getServer())));
        bus.addListener((ServerStoppedEvent e) ->
            ServerLifecycleEvents.SERVER_STOPPED.all().forEach(l -> l.onServerStopped(e.getServer())));

        bus.addListener((RegisterCommandsEvent e) ->
            CommandRegistrationCallback.EVENT.all().forEach(l ->
                l.register(e.getDispatcher(), e.getBuildContext(), e.getCommandSelection())));

        // Only server-side players reach JOIN; the second argument is always null and the server
        // is taken from the player's level.
        bus.addListener((PlayerEvent.PlayerLoggedInEvent e) -> {
            if (e.getEntity() instanceof ServerPlayer p)
                ServerPlayConnectionEvents.JOIN.all()
                    .forEach(l -> l.onPlayReady(p.connection, null, p.level().getServer()));
        });
        bus.addListener((PlayerEvent.PlayerLoggedOutEvent e) -> {
            if (e.getEntity() instanceof ServerPlayer p)
                ServerPlayConnectionEvents.DISCONNECT.all()
                    .forEach(l -> l.onPlayDisconnect(p.connection, p.level().getServer()));
        });
        // The first listener that refuses the break cancels it.
        bus.addListener((BreakBlockEvent e) -> {
            // A break in a level accessor that is not a Level skips every listener and is left
            // allowed.
            if (!(e.getLevel() instanceof Level level)) return;
            for (PlayerBlockBreakEvents.Before l : PlayerBlockBreakEvents.BEFORE.all()) {
                // The block entity is looked up again for each listener at the broken position and
                // is null when the block has none.
                if (!l.beforeBlockBreak(level, e.getPlayer(), e.getPos(), e.getState(),
                        level.getBlockEntity(e.getPos()))) {
                    e.setCanceled(true);
                    return;
                }
            }
        });
        bus.addListener((ServerStoppingEvent e) ->
            ServerLifecycleEvents.SERVER_STOPPING.all().forEach(l -> l.onServerStopping(e.getServer())));

        // Any result other than PASS cancels the click and skips later listeners; the result value
        // itself is not passed on. Only the attack's start asks them; its later stages pass.
        bus.addListener((PlayerInteractEvent.LeftClickBlock e) -> {
            if (e.getAction() != PlayerInteractEvent.LeftClickBlock.Action.START) return;
            for (AttackBlockCallback l : AttackBlockCallback.EVENT.all()) {
                var r = l.interact(e.getEntity(), e.getLevel(), e.getHand(), e.getPos(), e.getFace());
                if (r != InteractionResult.PASS) {
                    e.setCanceled(true);
                    return;
                }
            }
        });

        // Every listener is told MAIN_HAND and gets a null hit result whatever hand struck; as
        // with block attacks, a non-PASS result cancels the attack without being passed on.
        bus.addListener((AttackEntityEvent e) -> {
            for (AttackEntityCallback l : AttackEntityCallback.EVENT.all()) {
                var r = l.interact(e.getEntity(), e.getEntity().level(), InteractionHand.MAIN_HAND, e.getTarget(), null);
                if (r != InteractionResult.PASS) {
                    e.setCanceled(true);
                    return;
                }
            }
        });

        // Client-side joins are ignored, so ENTITY_LOAD only ever sees server levels.
        bus.addListener((EntityJoinLevelEvent e) -> {
            if (!(e.getLevel() instanceof ServerLevel sl)) return;
            ServerEntityEvents.ENTITY_LOAD.all().forEach(l -> l.onLoad(e.getEntity(), sl));
        });

        // Early listeners run at HIGH priority, normal ones at the default priority.
        bus.addListener(EventPriority.HIGH, (PlayerInteractEvent.RightClickBlock e) -> useBlock(e, UseBlockCallback.EVENT.early));
        // useBlock returns on an already canceled event, so once an early listener (or anything
        // else running before) cancels the click, the normal list is not asked.
        bus.addListener((PlayerInteractEvent.RightClickBlock e) -> useBlock(e, UseBlockCallback.EVENT.normal));

        bus.addListener((PlayerInteractEvent.RightClickItem e) -> {
            for (UseItemCallback l : UseItemCallback.EVENT.all()) {
                var r = l.interact(e.getEntity(), e.getLevel(), e.getHand());
                if (r != InteractionResult.PASS) {
                    // Unlike the attack bridges, the listener's result is kept as the cancellation
                    // result, so it becomes the outcome of the use.
                    e.setCancellationResult(r);
                    e.setCanceled(true);
                    return;
                }
            }
        });

        bus.addListener((PlayerInteractEvent.EntityInteract e) -> {
            for (UseEntityCallback l : UseEntityCallback.EVENT.all()) {
                // The hit result argument is always null here.
                var r = l.interact(e.getEntity(), e.getLevel(), e.getHand(), e.getTarget(), null);
                if (r != InteractionResult.PASS) {
                    e.setCancellationResult(r);
                    e.setCanceled(true);
                    return;
                }
            }
        });

        // LOWEST priority lets this run after other listeners, so a death they canceled, or one in
        // a client level, never reaches AFTER_DEATH.
        bus.addListener(EventPriority.LOWEST, (LivingDeathEvent e) -> {
            if (!e.isCanceled() && e.getEntity().level() instanceof ServerLevel)
                ServerLivingEntityEvents.AFTER_DEATH.all()
                    .forEach(l -> l.afterDeath(e.getEntity(), e.getSource()));
        });

        // Client listeners are only registered on the client dist.
        if (dist.isClient())
            PortClient.setup(modBus);
    }

    /**
     * Asks the given listeners in order; the first non-PASS result is stored and cancels the
     * event, so later listeners in this list and the whole normal list are skipped, e.g. an early
     * listener returning SUCCESS ends the click with SUCCESS.
     */
    private static void useBlock(PlayerInteractEvent.RightClickBlock e, List<UseBlockCallback> listeners) {
        if (e.isCanceled()) return;
        for (UseBlockCallback l : listeners) {
            var r = l.interact(e.getEntity(), e.getLevel(), e.getHand(), e.getHitVec());
            if (r != InteractionResult.PASS) {
                e.setCancellationResult(r);
                e.setCanceled(true);
                return;
            }
        }
    }

    /**
     * Forwards a received payload to ClientPlayNetworking; the shared type parameter ties the
     * payload to its type token.
     */
    static <T extends CustomPacketPayload> void clientReceive(
            CustomPacketPayload.Type<T> type,
            T payload
    ) {
        ClientPlayNetworking.receive(type, payload);
    }
}
