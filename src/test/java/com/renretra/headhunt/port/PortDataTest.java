/*
 * Registers receivers, tab listeners, attachment types and a menu type through the port's API,
 * then fires the NeoForge event or arrival path they depend on and checks what came out. Payload
 * routing relies on posting RegisterPayloadHandlersEvent after types and receivers are registered.
 * Tab output is built by posting BuildCreativeModeTabContentsEvent. Attachments are read and
 * written directly on an entity, and a menu is opened for a joined player and rebuilt from the
 * last packet sent. All tests share the player alice and the TEXT type, whose codec writes only
 * the string.
 */
package com.renretra.headhunt.port;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.ClientboundOpenScreenPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;

/** Jobs 10 to 13: networking, creative tabs, attachments and extended menus. */
class PortDataTest {
    /**
     * Evaluated once per test, since JUnit makes a new instance for each test method. The name
     * alice is what receivers and the menu data echo back.
     */
    private final ServerPlayer alice = Boot.join(Boot.server(), "alice");
    /**
     * The one payload type used by both directions, the receivers and the menu codec; a payload is
     * routed by its type, so direction alone separates the two receivers.
     */
    private static final CustomPacketPayload.Type<Text> TEXT = new CustomPacketPayload.Type<>(Identifier.parse("test:text"));

    /**
     * The type is a component so one record can carry either test type; only the text is written
     * to the buffer.
     */
    record Text(CustomPacketPayload.Type<Text> type, String text) implements CustomPacketPayload {}

    /**
     * Decode attaches whatever type the codec was built with, not one read from the buffer. For
     * example, codec(late) turns any string into a late payload.
     */
    static StreamCodec<RegistryFriendlyByteBuf, Text> codec(CustomPacketPayload.Type<Text> type) {
        return new StreamCodec<>() {
            public Text decode(RegistryFriendlyByteBuf buffer) { return new Text(type, buffer.readUtf()); }

            public void encode(RegistryFriendlyByteBuf buffer, Text value) { buffer.writeUtf(value.text()); }
        };
    }

    @Test
    void payloadsReachTheReceiverOfTheirTypeAndDirection() {
        List<String> got = new ArrayList<>();
        // Given a receiver before the handlers event but a codec only after it, so its payload is
        // expected to reach no receiver.
        var late = new CustomPacketPayload.Type<Text>(Identifier.parse("test:late"));
        // Codecs for both directions go in before the event is posted, which is what lets TEXT
        // travel either way.
        PayloadTypeRegistry.serverboundPlay().register(TEXT, codec(TEXT));
        PayloadTypeRegistry.clientboundPlay().register(TEXT, codec(TEXT));
        // Records the text with the sender's profile name, so a payload "hi" from alice logs "hi
        // from alice".
        ServerPlayNetworking.registerGlobalReceiver(TEXT, (p, player) -> got.add(p.text() + " from " + player.getGameProfile().name()));
        ClientPlayNetworking.registerGlobalReceiver(TEXT, p -> got.add(p.text()));
        ServerPlayNetworking.registerGlobalReceiver(late, (p, player) -> got.add("late"));
        // The test expects this post to fix what is wired up: the late type's codec, added after
        // it, does not take effect.
        Boot.MOD_BUS.post(new RegisterPayloadHandlersEvent());
        PayloadTypeRegistry.serverboundPlay().register(late, codec(late));
        // Delivers the payload as if alice had sent it to the server, which picks the serverbound
        // receiver.
        PayloadRegistrar.arriveAtServer(alice, new Text(TEXT, "hi"));
        PayloadRegistrar.arriveAtClient(alice, new Text(TEXT, "hello"));
        PayloadRegistrar.arriveAtServer(alice, new Text(late, "lost"));
        // Exactly two entries. Each TEXT payload reached only the receiver of its own direction,
        // and the "lost" payload added nothing, not even "late".
        assertEquals(List.of("hi from alice", "hello"), got);
    }

    @Test
    void tabListenersAddAndInsertInOrder() {
        var tab = ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.parse("test:tab"));
        // The listener is keyed to this tab, so it runs only when this tab's contents are built.
        CreativeModeTabEvents.modifyOutputEvent(tab).register(out -> {
            out.accept(Items.PAPER);
            out.accept(new ItemStack(Items.DIAMOND_SWORD));
            // Puts both items straight after paper, in argument order, ahead of the sword that was
            // accepted earlier; plain accept calls append.
            out.insertAfter(Items.PAPER, Items.DIAMOND, Items.EMERALD);
        });
        // Posting the build event is what runs the listener; post hands the event back so its
        // entries can be read.
        var built = Boot.MOD_BUS.post(new BuildCreativeModeTabContentsEvent(tab, new CreativeModeTab.ItemDisplayParameters(false)));
        // Only items are compared, so the stack wrapping the sword does not matter.
        assertEquals(List.of(Items.PAPER, Items.DIAMOND, Items.EMERALD, Items.DIAMOND_SWORD), built.getParentEntries().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void attachmentsAreRegisteredAndHeldByEntities() {
        // Expected to land in NeoForge's attachment registry under this id, which the assertSame
        // checks.
        var level = AttachmentRegistry.createPersistent(Identifier.parse("test:level"), Codec.INT);
        // Builder form: persistent with the string codec, and the only type here that calls
        // copyOnDeath.
        var mark = AttachmentRegistry.<String>create(Identifier.parse("test:mark"), b -> b.persistent(Codec.STRING).copyOnDeath());
        assertSame(level, NeoForgeRegistries.ATTACHMENT_TYPES.getValue(Identifier.parse("test:level")));
        // The serializer's codec wraps the value under the key "value", so 5 encodes as
        // {"value":5}.
        assertEquals("{\"value\":5}", level.serializer.codec().encodeStart(JsonOps.INSTANCE, 5).getOrThrow().toString());
        // createPersistent leaves copyOnDeath off, and the builder call turns it on.
        assertEquals(List.of(false, true), List.of(level.copyOnDeath, mark.copyOnDeath));
        LivingEntity cow = EntityTypes.COW.create(alice.level());
        // With nothing stored, the fallback 7 is returned but not stored, as the has check shows.
        assertEquals(7, AttachmentRegistry.getOrElse(cow, level, 7));
        assertFalse(AttachmentRegistry.has(cow, level));
        AttachmentRegistry.set(cow, level, 3);
        assertEquals(3, AttachmentRegistry.get(cow, level));
        // Setting null clears the attachment rather than storing a null value.
        AttachmentRegistry.set(cow, level, null);
        assertFalse(AttachmentRegistry.has(cow, level));
        AttachmentRegistry.set(cow, mark, "x");
        // remove hands back the old value "x", and afterwards get gives null.
        assertEquals("x", AttachmentRegistry.remove(cow, mark));
        assertNull(AttachmentRegistry.get(cow, mark));
    }

    /**
     * Holds one string so the test can tell the server's menu ("server") from the one rebuilt on
     * the client side from the opening data.
     */
    static final class DataMenu extends AbstractContainerMenu {
        final String data;

        DataMenu(int id, String data) {
            // MENU is read when a menu is constructed, after the static field has been
            // initialised.
            super(MENU, id);
            this.data = data;
        }
    }

    /**
     * The client-side factory decodes the opening data with codec(TEXT) and puts its text into the
     * menu.
     */
    static final ExtendedMenuType<DataMenu, Text> MENU = new ExtendedMenuType<>((id, inventory, data) -> new DataMenu(id, data.text()), codec(TEXT));

    @Test
    void extendedMenuCarriesItsOpeningDataToTheClient() {
        ExtendedMenuProvider.open(alice, new ExtendedMenuProvider<Text>() {
            // Computed for the opening player, so the data sent to alice reads "for alice".
            public Text getScreenOpeningData(ServerPlayer player) { return new Text(TEXT, "for " + player.getGameProfile().name()); }

            public Component getDisplayName() { return Component.literal("Data"); }

            // The server's own menu, with fixed data distinct from the opening data.
            public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) { return new DataMenu(id, "server"); }
        }, MENU);
        // The open-screen packet is expected to be the last thing sent to alice, carrying the
        // encoded opening payload in its data.
        var sent = (ClientboundOpenScreenPacket) alice.connection.sent().get(alice.connection.sent().size() - 1);
        assertEquals("server", ((DataMenu) alice.containerMenu).data);
        // Rebuilding from the packet's data through MENU gives the text from getScreenOpeningData,
        // not from createMenu.
        assertEquals("for alice", MENU.create(sent.containerId(), alice.getInventory(), new RegistryFriendlyByteBuf(sent.data())).data);
    }
}
