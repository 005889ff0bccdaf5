// Stand-in for the Paper API's InventoryView.
package org.bukkit.inventory;

import net.kyori.adventure.text.Component;

public class InventoryView {

    public final Inventory top;

    public InventoryView(Inventory top) {
        this.top = top;
    }

    public Component title() { return top.title; }
}
