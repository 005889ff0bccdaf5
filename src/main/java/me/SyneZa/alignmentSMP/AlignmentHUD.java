/*
 * Shows each online player's alignment on their action bar, refreshed about once per second. start
 * schedules a repeating main-thread task that calls send for every online player. send reads the
 * score from the shared AlignmentManager and colours it by a ±0.25 band. Each call to start adds
 * another timer.
 */
package me.SyneZa.alignmentSMP;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public final class AlignmentHUD {

    private final JavaPlugin plugin;
    private final AlignmentManager alignmentManager;

    public AlignmentHUD(JavaPlugin plugin, AlignmentManager alignmentManager) {
        this.plugin = plugin;
        this.alignmentManager = alignmentManager;
    }

    public void start() {
        // With a delay of 0 and a period of 20 ticks, the task runs at once and then every 20
        // ticks, which is about one second at the normal tick rate.
        new BukkitRunnable() {
            @Override
            public void run() {
                for (Player player : Bukkit.getOnlinePlayers()) {
                    send(player);
                }
            }
        }.runTaskTimer(plugin, 0L, 20L);
    }

    private void send(Player player) {
        double alignment = alignmentManager.get(player);

        NamedTextColor color;
        // Scores from -0.25 to 0.25 inclusive are yellow: for example, 0.25 is yellow, 0.26 is
        // green and -0.3 is red.
        if (alignment > 0.25) {
            color = NamedTextColor.GREEN;
        } else if (alignment < -0.25) {
            color = NamedTextColor.RED;
        } else {
            color = NamedTextColor.YELLOW;
        }

        Component bar = Component.text("✦ Alignment: ", NamedTextColor.GRAY)
                .append(Component.text(String.format("%.2f", alignment), color));

        player.sendActionBar(bar);
    }
}
