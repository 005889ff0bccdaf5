// Stand-in for the Paper API's BukkitScheduler.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private record Timer(Runnable task, long first, long period) {}

    private final List<Timer> timers = new ArrayList<>();
    private long tick;

    // A delay of 0 runs on the next tick, then every period.
    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        timers.add(new Timer(task, tick + Math.max(1, delay), period));
    }

    public void tick() {
        tick++;
        for (Timer timer : List.copyOf(timers)) {
            if (tick >= timer.first && (tick - timer.first) % timer.period == 0) {
                timer.task.run();
            }
        }
    }
}
