// Stand-in for the Paper API's World: keeps dropped items until picked up.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class World {

    public final List<ItemStack> drops = new ArrayList<>();

    public void spawnParticle(Particle particle, Location at, int count, double dx, double dy, double dz, double speed) {
        Bukkit.getServer().print(count + " " + particle + " particles at " + at);
    }

    public void dropItemNaturally(Location at, ItemStack item) {
        drops.add(item);
        Bukkit.getServer().print("dropped " + Server.describe(item) + " at " + at);
    }
}
