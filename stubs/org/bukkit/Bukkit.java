// Stand-in for the Paper API's Bukkit.
package org.bukkit;

import java.util.Collection;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    private static Server server;

    public static Server getServer() { return server; }
    public static void setServer(Server server) { Bukkit.server = server; }
    public static Collection<Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
    public static BukkitScheduler getScheduler() { return server.getScheduler(); }
    /**
     * The lookup is case-sensitive here, unlike Bukkit's getPlayerExact, which ignores case.
     */
    public static Player getPlayerExact(String name) { return server.players.get(name); }

    public static Inventory createInventory(InventoryHolder holder, int size, Component title) {
        return new Inventory(size, title);
    }
}
