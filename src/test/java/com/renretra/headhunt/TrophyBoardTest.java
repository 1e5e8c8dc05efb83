/*
 * Opens the Trophy Board with /heads and reads the open chest menu's slots as text to check the
 * ranking, the viewer's own card and the pane row. It then clicks slots to check that only a
 * hunter's head accepts an offer and that no other click moves anything.
 */
package com.renretra.headhunt;

import static org.junit.jupiter.api.Assertions.*;

import com.renretra.headhunt.port.Boot;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** Job 4: the Trophy Board menu, and offers made from it. */
class TrophyBoardTest extends OnlinePlayers {

    /**
     * Reads from whatever chest menu the player has open, so call it only after /heads.
     */
    private ItemStack slot(ServerPlayer p, int i) { return ((ChestMenu) p.containerMenu).getContainer().getItem(i); }

    private String text(ItemStack s) {
        // Joins the hover name and each lore line with " | ", so a whole card can be compared as
        // one string.
        return s.getHoverName().getString() + " | " + String.join(" | ", s.get(DataComponents.LORE).lines().stream().map(Component::getString).toList());
    }

    @Test
    void boardRanksHuntersByHeadsThenBestStreak() throws Exception {
        // Tally after these deaths: alice has 3 heads and streak 3. Bob has 2 heads from killing
        // carol twice, best 2. Carol has 2 heads, but her death with no player cut her streak at
        // 1, so her best is 1.
        for (int i = 0; i < 3; i++) bob.die(new DamageSource(alice));
        bob.die(new DamageSource(carol));
        carol.die(new DamageSource(null));
        bob.die(new DamageSource(carol));
        carol.die(new DamageSource(bob));
        carol.die(new DamageSource(bob));
        Boot.type(carol, "/heads");
        // Alice ranks first on heads. At two heads each, bob beats carol on best streak. Alice's
        // streak of 3 adds the WANTED line.
        assertEquals("#1 alice | 3 heads taken | Best streak 3, bounties claimed 0 | Click with a stack in your hand: put it on this head"
                + " | WANTED: 3 kills in a row", text(slot(carol, 0)));
        // The wanted hunter's head carries an enchantment glint.
        assertTrue(slot(carol, 0).get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE));
        assertTrue(text(slot(carol, 1)).startsWith("#2 bob | 2 heads taken | Best streak 2"));
        assertEquals("#3 carol | 2 heads taken | Best streak 1, bounties claimed 0", text(slot(carol, 2)));
        // Slot 31 is the viewer's own card: streak 0 against the default of 3 gives 3 more kills.
        assertEquals("You | 2 heads, streak 0 (best 1) | 3 more kills in a row and you are wanted", text(slot(carol, 31)));
        assertTrue(slot(carol, 13).isEmpty());
        // The bottom row, slots 27 to 35, is all panes except the viewer's card at 31.
        for (int i = 27; i < 36; i++) assertEquals(i != 31, slot(carol, i).is(Gui.PANE));
    }

    @Test
    void emptyBoardShowsThePaper() throws Exception {
        Boot.type(alice, "/heads");
        assertEquals("No heads taken yet", slot(alice, 13).getHoverName().getString());
        assertTrue(slot(alice, 0).isEmpty());
    }

    @Test
    void clickOnAHunterOffersTheHeldStackAndNothingElseMoves() throws Exception {
        bob.die(new DamageSource(alice));
        Boot.type(carol, "/heads");
        var board = carol.containerMenu;
        carol.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.EMERALD, 4));
        // Clicks on a pane, on the viewer's own card and on slot 40, then a shift-click on 45,
        // must neither move the held stack nor close the board.
        for (int s : List.of(27, 31, 40)) board.clicked(s, 0, ContainerInput.PICKUP, carol);
        board.clicked(45, 0, ContainerInput.QUICK_MOVE, carol);
        assertSame(board, carol.containerMenu);
        assertEquals(4, carol.getMainHandItem().getCount());
        assertTrue(board.quickMoveStack(carol, 0).isEmpty());
        assertFalse(board.canDragTo(new Slot()));
        // Clicking alice's head offers the held emeralds on her. The board then reopens as a new
        // menu whose card shows the reward.
        board.clicked(0, 0, ContainerInput.PICKUP, carol);
        assertTrue(carol.getMainHandItem().isEmpty());
        assertNotSame(board, carol.containerMenu);
        assertTrue(text(slot(carol, 0)).contains("Reward: 4 Emerald from carol"));
        assertTrue(Boot.chat(carol).get(Boot.chat(carol).size() - 1).startsWith("It is theirs who brings alice down."));
    }
}
