// Stand-in for the Paper API's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {

    public void onEnable() {}
    public File getDataFolder() { return getServer().dataFolder; }
    public PluginCommand getCommand(String name) { return getServer().commands.get(name); }
    public Server getServer() { return Bukkit.getServer(); }
    /**
     * Named after the class here; Paper's logger carries the plugin's name.
     */
    public Logger getLogger() { return Logger.getLogger(getClass().getSimpleName()); }
}
