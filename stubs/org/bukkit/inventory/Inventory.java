// Stand-in for the Paper API's Inventory.
package org.bukkit.inventory;

import net.kyori.adventure.text.Component;

public class Inventory {

    public final Component title;
    public final ItemStack[] items;

    /**
     * Any size works; Paper requires a multiple of nine.
     */
    public Inventory(int size, Component title) {
        this.title = title;
        this.items = new ItemStack[size];
    }

    public void setItem(int slot, ItemStack item) { items[slot] = item; }
}
