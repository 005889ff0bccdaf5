/*
 * Drives the plug-in through the test Server, with one captured output buffer and Alice joined as
 * an operator while Bob is not. Helpers send commands through the same dispatch path a typed line
 * uses and read a player's shown value from the GUI's star item. They also drain captured output,
 * so each text check sees only what was printed since the last one.
 */
package me.SyneZa.alignmentSMP;

import static net.kyori.adventure.text.format.NamedTextColor.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Collection;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test enables the plug-in on a fresh stand-in server, as the host does, and plays it.
class AlignmentPluginTest {

    @TempDir
    File folder;
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;
    Player alice;
    Player bob;

    @BeforeEach
    void start() throws ReflectiveOperationException {
        // The Server constructor registers itself with Bukkit, so a second start() in one test
        // replaces the static server the plug-in reaches.
        server = new Server(folder, new PrintStream(out, true));
        server.enable();
        // In this Server the op flag alone grants permissions, so Alice and the console may use
        // add and Bob may not.
        alice = server.join("Alice", true);
        bob = server.join("Bob", false);
    }

    String said() {
        String text = out.toString();
        out.reset();
        return text;
    }

    void add(Player p, double amount) {
        // The console is an operator. The double joins as text such as 2.0 or -0.3, which the
        // command parses back.
        server.dispatch(server.console, "/alignment add " + p.getName() + " " + amount);
    }

    Component star(Player p) {
        server.dispatch(p, "/alignment");
        // Opening the GUI replaces the player's view; slot 4 holds the nether star whose name
        // carries the value.
        return p.view.top.items[4].getItemMeta().displayName();
    }

    String shown(Player p) {
        // Skips the 11 characters of "Alignment: ", so "Alignment: 0.20" gives "0.20".
        return ((TextComponent) star(p)).content().substring(11);
    }

    String tiers(Collection<PotionEffect> effects) {
        return effects.stream().map(e -> e.getType() + " " + e.getAmplifier()).toList().toString();
    }

    @Test
    void deathsAndKills() {
        server.die(alice, null);
        server.die(bob, alice);
        // Alice lost 0.1 for dying with no killer and gained 0.1 for killing Bob, so she is back
        // at 0.00.
        assertEquals("0.00", shown(alice));
        assertTrue(said().contains("You killed Bob and gained +0.1"));
        server.die(bob, alice);
        // The second kill came too soon and gives Alice nothing, while each of Bob's two deaths
        // cost him 0.1.
        assertEquals("0.00", shown(alice));
        assertEquals("-0.20", shown(bob));
        assertTrue(said().contains("too recently"));
        add(bob, 2);
        server.die(alice, bob);
        // -0.20 plus 2 is clamped to 1.00, and a kill at the cap still leaves a drop with lore.
        assertEquals("1.00", shown(bob));
        assertTrue(server.world.drops.get(0).getItemMeta().hasLore());
    }

    @Test
    void shards() {
        add(alice, 1);
        server.die(bob, alice);
        alice.hand = server.world.drops.remove(0);
        // At 1.00 Alice cannot take the shard, yet the right click is still cancelled.
        assertTrue(server.use(alice, Action.RIGHT_CLICK_AIR));
        assertTrue(said().contains("already at maximum"));
        bob.hand = alice.hand;
        // A left click is cancelled but leaves Bob at -0.10 and the shard in his hand.
        assertTrue(server.use(bob, Action.LEFT_CLICK_AIR));
        assertEquals("-0.10", shown(bob));
        // A right click on a block uses the shard: the hand empties and Bob rises 0.1, with sound
        // printed before particles.
        assertTrue(server.use(bob, Action.RIGHT_CLICK_BLOCK));
        assertNull(bob.hand);
        assertEquals("0.00", shown(bob));
        assertTrue(said().matches("(?s).*ENTITY_PLAYER_LEVELUP.*HAPPY_VILLAGER.*gained \\+0\\.1.*"));
        // A fresh shard with empty meta is ignored: the click is not cancelled and the shard is
        // not used up.
        bob.hand = new ItemStack(Material.AMETHYST_SHARD);
        assertFalse(server.use(bob, Action.RIGHT_CLICK_AIR));
        assertEquals(1, bob.hand.getAmount());
    }

    @Test
    void gui() {
        assertEquals(Component.text("Alignment: 0.00", GRAY), star(alice));
        assertEquals(Component.text("✦ Alignment ✦", GOLD), alice.view.title());
        assertEquals(Material.NETHER_STAR, alice.view.top.items[4].getType());
        // Clicks in the alignment view are cancelled; 0.20 shows green and 0.2 - 0.3 = -0.10 shows
        // red.
        assertTrue(server.click(alice));
        add(alice, 0.2);
        assertEquals(Component.text("Alignment: 0.20", GREEN), star(alice));
        add(alice, -0.3);
        assertEquals(RED, star(alice).color());
        // An ordinary chest view is not the GUI, so its click is not cancelled.
        alice.openInventory(Bukkit.createInventory(null, 9, Component.text("Chest")));
        assertFalse(server.click(alice));
    }

    @Test
    void addCommand() {
        // Only Alice's add applies. The rest fail on permission, an offline name, a non-number and
        // a missing amount, printed in that order.
        server.dispatch(alice, "/alignment add Bob 0.5");
        server.dispatch(bob, "/alignment add Bob 1");
        for (String args : List.of("Carol 1", "Bob lots", "Bob")) {
            server.dispatch(alice, "/alignment add " + args);
        }
        assertTrue(said().matches("(?s).*now 0.50.*permission.*not online.*lots is not.*/alignment \\[add.*"));
        assertEquals("0.50", shown(bob));
        server.dispatch(server.console, "/alignment");
        assertTrue(said().contains("Only players"));
    }

    @Test
    void tabCompletion() {
        assertEquals(List.of("add"), server.tab(bob, "/alignment a"));
        assertEquals(List.of(), server.tab(bob, "/alignment x"));
        assertEquals(List.of("Bob"), server.tab(bob, "/alignment add B"));
        // The trailing space makes a third, empty argument, which has no completions.
        assertEquals(List.of(), server.tab(bob, "/alignment add Bob "));
    }

    @Test
    void hudEverySecond() {
        add(alice, 0.25);
        add(bob, -0.3);
        // The action bar refreshes on tick 1 and then every 20 ticks, so the later +0.05 shows
        // only on tick 21.
        server.tick(1);
        Component yellow = Component.text("✦ Alignment: ", GRAY).append(Component.text("0.25", YELLOW));
        assertEquals(yellow, alice.actionBar);
        assertEquals(RED, bob.actionBar.children().get(0).color());
        add(alice, 0.05);
        server.tick(19);
        assertEquals(yellow, alice.actionBar);
        server.tick(1);
        assertEquals(Component.text("0.30", GREEN), alice.actionBar.children().get(0));
    }

    @Test
    void tierEffects() {
        // 0 gives no effects; 0.39 and -0.4 give level-0 effects, while -1 reaches mining fatigue
        // at amplifier 2.
        assertEquals(List.of(), TierEffects.getEffects(0));
        assertEquals("[SPEED 0, STRENGTH 0, JUMP_BOOST 0]", tiers(TierEffects.getEffects(0.39)));
        assertEquals("[SLOWNESS 0, WEAKNESS 0, HUNGER 0, NAUSEA 0]", tiers(TierEffects.getEffects(-0.4)));
        assertTrue(tiers(TierEffects.getEffects(-1)).endsWith("MINING_FATIGUE 2, BLINDNESS 0, WITHER 0]"));
        add(bob, 0.4);
        bob.effects.clear();
        // After 100 ticks from a cleared state the effects are back, the first reading 201 ticks
        // left.
        server.tick(100);
        assertEquals(201, bob.effects.values().iterator().next().duration);
        bob.effects.clear();
        server.tick(1);
        // One tick after clearing they return, and at 0.4 speed sits one level above its 0.39
        // value.
        assertEquals("[SPEED 1, STRENGTH 0, JUMP_BOOST 0]", tiers(bob.effects.values()));
    }

    @Test
    void xpBarAndClamp() {
        add(alice, 0.5);
        // 0.5 gives 0.75 and -1 gives 0, matching (alignment + 1) / 2.
        assertEquals(0.75f, alice.exp);
        add(alice, 5);
        assertEquals("1.00", shown(alice));
        add(alice, -5);
        assertEquals("-1.00", shown(alice));
        assertEquals(0f, alice.exp);
    }

    @Test
    void savedValuesSurviveRestart() throws Exception {
        add(bob, 0.5);
        // Values are written under the player's UUID; an offline-mode name always maps to the same
        // UUID.
        assertTrue(Files.readString(folder.toPath().resolve("plugins/AlignmentSMP/alignment.yml")).contains(bob.getUniqueId() + ": 0.5"));
        // start() builds a new server and plug-in on the same folder, so 0.50 can only come from
        // the file.
        start();
        assertEquals("0.50", shown(bob));
    }
}
