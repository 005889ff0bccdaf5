/*
 * Cancels every click in a view titled with the gold "✦ Alignment ✦" text, so the star in the
 * alignment GUI cannot be moved.
 */
package me.SyneZa.alignmentSMP;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.jetbrains.annotations.NotNull;

public class AlignmentGUIClickListener implements Listener {

    @EventHandler
    public void onClick(@NotNull InventoryClickEvent e) {
        Component title = e.getView().title();
        Component expectedTitle = Component.text("✦ Alignment ✦", NamedTextColor.GOLD);

        // Equality covers both the text and the colour, so both must match what AlignmentGUI uses.
        if (title.equals(expectedTitle)) {
            e.setCancelled(true);
        }
    }
}
