/*
 * Adjusts alignment on a player's death. The victim always loses 0.1. A different player credited
 * with the kill gains 0.1, unless they already killed the same victim within the last 20 minutes.
 * A killer already at 1.0 instead makes the victim drop an Alignment Shard. Cooldowns are held
 * only in memory.
 */
package me.SyneZa.alignmentSMP;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.jetbrains.annotations.NotNull;

public class KillListener implements Listener {

    private final AlignmentManager manager;
    /**
     * Maps each killer's UUID to a map from victim UUID to the millisecond time of the last
     * rewarded kill.
     */
    private final Map<UUID, Map<UUID, Long>> cooldowns = new HashMap<>();
    private static final long COOLDOWN_TIME = 1200000L; // 20 minutes in milliseconds

    public KillListener(@NotNull AlignmentManager manager) {
        this.manager = manager;
    }

    @EventHandler
    public void onDeath(@NotNull PlayerDeathEvent e) {
        Player dead = e.getEntity();
        Player killer = dead.getKiller();

        manager.add(dead, -0.1);
        dead.sendMessage(Component.text("§cYou died and lost -0.1 Alignment."));

        if (killer != null && !killer.equals(dead)) {
            UUID kUUID = killer.getUniqueId();
            UUID dUUID = dead.getUniqueId();
            long now = System.currentTimeMillis();

            // A new killer gets a fresh map that is stored only by the put at the end, so a
            // blocked kill records nothing.
            Map<UUID, Long> killerMap = cooldowns.getOrDefault(kUUID, new HashMap<>());

            if (killerMap.containsKey(dUUID)) {
                long lastKill = killerMap.get(dUUID);
                // For example, with a last kill at 0 ms and a new one at 1,000,000 ms, the gap is
                // under 1,200,000, so there is no reward and the timestamp is not renewed.
                if (now - lastKill < COOLDOWN_TIME) {
                    killer.sendMessage(Component.text("§cNo reward! You killed this player too recently."));
                    return;
                }
            }

            double current = manager.get(killer);
            if (current >= 1.0) {
                dead.getWorld().dropItemNaturally(dead.getLocation(), manager.getAlignmentShard());
                killer.sendMessage(Component.text("§bYou are at max alignment! The victim dropped an Alignment Shard."));
            } else {
                manager.add(killer, 0.1);
                killer.sendMessage(Component.text("§aYou killed " + dead.getName() + " and gained +0.1 Alignment!"));
            }

            killerMap.put(dUUID, now);
            cooldowns.put(kUUID, killerMap);
        }
    }
}
