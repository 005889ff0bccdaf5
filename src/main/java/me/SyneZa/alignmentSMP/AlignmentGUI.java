/*
 * Builds a nine-slot inventory view that shows one player's alignment score as the name of a
 * nether star in the centre slot. The score is read once, when open is called, so the view is a
 * snapshot and does not update while it is open. AlignmentGUIClickListener blocks clicks in this
 * view by matching the same gold title.
 */
package me.SyneZa.alignmentSMP;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.jetbrains.annotations.NotNull;

public class AlignmentGUI {

    private final AlignmentManager manager;
    private Inventory guiInventory;

    public AlignmentGUI(@NotNull AlignmentManager manager) {
        this.manager = manager;
    }

    public void open(@NotNull Player p) {
        guiInventory = Bukkit.createInventory(null, 9, Component.text("✦ Alignment ✦", NamedTextColor.GOLD));

        double alignment = manager.get(p);
        ItemStack star = new ItemStack(Material.NETHER_STAR);
        ItemMeta meta = star.getItemMeta();
        if (meta != null) {
            // The colour follows the sign of the score: for example, 0.3 shows "Alignment: 0.30"
            // in green, -0.3 shows in red, and exactly 0.0 shows in gray.
            meta.displayName(Component.text(
                    "Alignment: " + String.format("%.2f", alignment),
                    alignment > 0 ? NamedTextColor.GREEN : (alignment < 0 ? NamedTextColor.RED : NamedTextColor.GRAY)
            ));
            star.setItemMeta(meta);
        }

        guiInventory.setItem(4, star);
        p.openInventory(guiInventory);
    }

    public Inventory getInventory() {
        return guiInventory;
    }
}
