/*
 * Registers listeners on the port's callback objects, then drives NeoForge events or server
 * actions and compares one shared log. Both which listeners run and their order are checked. The
 * first test covers ticks, lifecycle, commands, joins, entity loads and deaths. The second covers
 * break and interaction callbacks, where a listener returning anything but PASS cancels the
 * NeoForge event and later listeners are not asked. The third covers whether custom elytra flight
 * is allowed. Listeners registered under the test:early id are expected to run before default
 * ones.
 */
package com.renretra.headhunt.port;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import org.junit.jupiter.api.Test;

/** Jobs 8, 9, 16 and 17: server events, interaction callbacks, phases and custom elytra, as Entry wires them. */
class PortServerTest {
    /**
     * Every listener appends here and the asserts compare the whole list, so firing order is part
     * of each check.
     */
    private final List<Object> seen = new ArrayList<>();
    /**
     * Made before any listener is registered, so its creation logs nothing.
     */
    private final MinecraftServer server = Boot.server();

    @Test
    void serverEventsReachThePortsListeners() {
        // Registered end first, then start, then early start, yet expected as early start, start,
        // end. The tick phase and the test:early id decide the order, not registration.
        ServerTickEvents.END_SERVER_TICK.register(s -> seen.add("end"));
        ServerTickEvents.START_SERVER_TICK.register(s -> seen.add("start"));
        ServerTickEvents.START_SERVER_TICK.register(Identifier.parse("test:early"), s -> seen.add("early start"));
        ServerLifecycleEvents.SERVER_STOPPED.register(s -> seen.add("stopped"));
        ServerLifecycleEvents.SERVER_STOPPING.register(s -> seen.add("stopping"));
        // Logs the server object itself, so the assert checks that the started event hands over
        // this server.
        ServerLifecycleEvents.SERVER_STARTED.register(s -> seen.add(s));
        CommandRegistrationCallback.EVENT.register((d, c, selection) -> seen.add(d));
        // Logs the handler, whether the sender is null, and the server; handler is expected to be
        // the player's connection.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, s) -> seen.addAll(List.of(handler, sender == null, s)));
        ServerPlayConnectionEvents.DISCONNECT.register((handler, s) -> seen.addAll(List.of("left", handler)));
        // Expected to fire for alice as she joins a server level, just before JOIN. That is why
        // alice sits between the dispatcher and her connection in the log.
        ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> seen.add(entity));
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> seen.add("after " + (entity == null)));
        // A plain NeoForge listener, added before the one that cancels the cow's death, so it sees
        // both deaths.
        NeoForge.EVENT_BUS.addListener((LivingDeathEvent e) -> seen.add("death"));

        server.tickServer();
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(server));
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent(server));
        // No command or join entries yet, since the server was created and nobody joined before
        // the listeners existed.
        assertEquals(List.of("early start", "start", "end", server, "stopping", "stopped"), seen);

        seen.clear();
        // Creating a server after the command listener exists is what logs its dispatcher first.
        MinecraftServer other = Boot.server();
        ServerPlayer alice = Boot.join(other, "alice");
        other.getPlayerList().remove(alice);
        // Dispatcher, alice from the entity load, then the JOIN triple, then DISCONNECT's "left"
        // and the same connection.
        assertEquals(List.of(other.getCommands().getDispatcher(), alice, alice.connection, true, other, "left", alice.connection), seen);

        seen.clear();
        LivingEntity cow = EntityTypes.COW.create(other.overworld());
        // A join to a bare Level is expected to log nothing, so ENTITY_LOAD is only relayed for
        // server levels.
        NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(cow, new Level()));
        NeoForge.EVENT_BUS.addListener((LivingDeathEvent e) -> e.setCanceled(e.getEntity() == cow));
        // The cow's death is cancelled by the later listener, so it logs "death" but never reaches
        // AFTER_DEATH.
        cow.die(new DamageSource(null));
        alice.die(new DamageSource(null));
        // Only alice's uncancelled death reaches AFTER_DEATH, with a non-null entity, hence "after
        // false".
        assertEquals(List.of("death", "death", "after false"), seen);
    }

    @Test
    void firstResultOtherThanPassCancelsAndSkipsTheRest() {
        ServerPlayer bob = Boot.join(server, "bob");
        BlockPos kept = new BlockPos(1, 2, 3);
        server.overworld().setBlockEntity(new BlockEntity(kept));
        // Returning false vetoes the break. With a block entity at kept this is false only there,
        // so breaking kept is cancelled and any other position goes ahead.
        PlayerBlockBreakEvents.BEFORE.register((level, p, pos, state, be) -> !pos.equals(kept) || be == null);
        PlayerBlockBreakEvents.AFTER.register((level, p, pos, state, be) -> seen.add(pos));
        assertTrue(Boot.cancelled(new BreakBlockEvent(server.overworld(), kept, new BlockState(), bob)));
        assertFalse(Boot.cancelled(new BreakBlockEvent(server.overworld(), BlockPos.ZERO, new BlockState(), bob)));
        // Called directly with no block entity, and AFTER still logs the position.
        PortHooks.afterBreak(server.overworld(), bob, kept, new BlockState(), null);
        assertEquals(List.of(kept), seen);

        // FAIL from the first listener cancels the event, so the second is never asked; "asked"
        // never enters the log.
        AttackBlockCallback.EVENT.register((p, level, hand, pos, face) -> InteractionResult.FAIL);
        AttackBlockCallback.EVENT.register((p, level, hand, pos, face) -> { seen.add("asked"); return InteractionResult.PASS; });
        assertTrue(Boot.cancelled(new PlayerInteractEvent.LeftClickBlock(bob, kept, Direction.UP, PlayerInteractEvent.LeftClickBlock.Action.START)));
        // The STOP action is expected to skip the callback entirely, otherwise FAIL would cancel
        // it too.
        assertFalse(Boot.cancelled(new PlayerInteractEvent.LeftClickBlock(bob, kept, Direction.UP, PlayerInteractEvent.LeftClickBlock.Action.STOP)));
        // Fails only when bob attacks himself, which is the case posted.
        AttackEntityCallback.EVENT.register((p, level, hand, target, hit) -> target == bob ? InteractionResult.FAIL : InteractionResult.PASS);
        assertTrue(Boot.cancelled(new AttackEntityEvent(bob, bob)));
        UseItemCallback.EVENT.register((p, level, hand) -> hand == InteractionHand.OFF_HAND ? InteractionResult.CONSUME : InteractionResult.PASS);
        // The listener's result becomes the event's cancellation result, here CONSUME for the off
        // hand.
        assertEquals(InteractionResult.CONSUME, NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(bob, InteractionHand.OFF_HAND)).getCancellationResult());
        UseEntityCallback.EVENT.register((p, level, hand, target, hit) -> InteractionResult.SUCCESS);
        // SUCCESS cancels too: any result other than PASS counts.
        assertTrue(Boot.cancelled(new PlayerInteractEvent.EntityInteract(bob, InteractionHand.MAIN_HAND, bob)));

        // Registered first but without a phase, so it runs after the test:early listener.
        UseBlockCallback.EVENT.register((p, level, hand, hit) -> { seen.add("default"); return InteractionResult.PASS; });
        UseBlockCallback.EVENT.register(Identifier.parse("test:early"), (p, level, hand, hit) -> {
            seen.add("early");
            return hit.blockPos().equals(kept) ? InteractionResult.FAIL : InteractionResult.PASS;
        });
        // At kept the early listener returns FAIL, so the default one is skipped: one "early"
        // entry.
        var use = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(bob, InteractionHand.MAIN_HAND, kept, new BlockHitResult(kept, Direction.UP)));
        assertEquals(InteractionResult.FAIL, use.getCancellationResult());
        // At BlockPos.ZERO the early listener passes, so both run and log "early" then "default".
        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(bob, InteractionHand.MAIN_HAND, BlockPos.ZERO, new BlockHitResult(BlockPos.ZERO, Direction.UP)));
        assertEquals(List.of(kept, "early", "early", "default"), seen);
    }

    @Test
    void customElytraOnlyWhenAListenerOptsIn() {
        ServerPlayer carol = Boot.join(server, "carol");
        // With no listener registered the answer is false, whatever the second argument.
        assertFalse(EntityElytraEvents.custom(carol, true));
        EntityElytraEvents.CUSTOM.register((entity, tick) -> entity == carol);
        // The listener's answer alone decides; the false argument does not block it.
        assertTrue(EntityElytraEvents.custom(carol, false));
        // The listener only says yes for carol, so a zombie gets false.
        assertFalse(EntityElytraEvents.custom(EntityTypes.ZOMBIE.create(server.overworld()), false));
    }
}
