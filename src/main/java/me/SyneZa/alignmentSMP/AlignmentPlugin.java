/*
 * Wires the plugin together on enable. One AlignmentManager is created and shared by the GUI, the
 * /alignment command, the three listeners, the action-bar HUD and an effect refresh timer. Command
 * wiring is skipped when getCommand returns null.
 */
package me.SyneZa.alignmentSMP;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class AlignmentPlugin extends JavaPlugin {

    public AlignmentGUI gui;

    @Override
    public void onEnable() {
        AlignmentManager manager = new AlignmentManager(this);
        this.gui = new AlignmentGUI(manager);

        if (getCommand("alignment") != null) {
            getCommand("alignment").setExecutor(new AlignmentCommand(manager, gui));
            getCommand("alignment").setTabCompleter(new AlignmentTabCompleter());
        }

        // Register listeners
        getServer().getPluginManager().registerEvents(new KillListener(manager), this);
        getServer().getPluginManager().registerEvents(new AlignmentGUIClickListener(), this);
        getServer().getPluginManager().registerEvents(new AlignmentUseListener(manager), this);

        // Start HUD and effect loop
        new AlignmentHUD(this, manager).start();
        // Reapplies the 300-tick effects every 100 ticks, so they are renewed well before they run
        // out.
        Bukkit.getScheduler().runTaskTimer(this, manager::applyEffects, 0L, 100L);
    }
}
