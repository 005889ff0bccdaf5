/*
 * Lets a player consume an Alignment Shard by right-clicking it, which adds 0.1 to their
 * alignment. A shard is recognised as an amethyst shard whose lore contains the "Grants +0.1
 * Alignment" line written by AlignmentManager.getAlignmentShard. Any interaction with such an item
 * is cancelled, but only right-clicks consume it. At the 1.0 cap the shard is kept and a message
 * is sent instead.
 */
package me.SyneZa.alignmentSMP;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class AlignmentUseListener implements Listener {

    private final AlignmentManager manager;

    public AlignmentUseListener(AlignmentManager manager) {
        this.manager = manager;
    }

    @EventHandler
    public void onUse(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        ItemStack item = e.getItem();

        if (item == null || item.getType() != Material.AMETHYST_SHARD) {
            return;
        }

        ItemMeta meta = item.getItemMeta();
        if (meta == null || !meta.hasLore()) {
            return;
        }

        List<Component> lore = meta.lore();
        if (lore == null) {
            return;
        }

        boolean isShard = false;
        for (Component line : lore) {
            // Recognition depends on the lore text written by getAlignmentShard, so the wording
            // here and there must stay in step.
            if (line.toString().contains("Grants +0.1 Alignment")) {
                isShard = true;
                break;
            }
        }

        if (!isShard) {
            return;
        }

        // The event is cancelled before the action check, so the interaction is suppressed even
        // when the shard is not consumed.
        e.setCancelled(true);

        if (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }

        // Max alignment check
        double current = manager.get(p);
        // Shards are refused only at exactly 1.0. Below that a shard always applies and add clamps
        // the result, so 0.95 becomes 1.0.
        if (current >= 1.0) {
            p.sendMessage(Component.text("§cYou are already at maximum alignment!", NamedTextColor.RED));
            return;
        }

        // Consume item
        item.setAmount(item.getAmount() - 1);
        manager.add(p, 0.1);

        // Effects
        p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1f, 1.2f);
        p.getWorld().spawnParticle(
                Particle.HAPPY_VILLAGER,
                p.getLocation().add(0, 1.2, 0),
                20, 0.5, 0.5, 0.5, 0.1
        );

        p.sendMessage(Component.text("§aYou consumed the shard and gained +0.1 Alignment!", NamedTextColor.GREEN));
    }
}
