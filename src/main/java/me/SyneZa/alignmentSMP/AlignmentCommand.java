/*
 * Handles the alignment command. With no arguments, a player gets AlignmentGUI's view. The form
 * "add <player> <amount>" lets a sender holding alignment.admin change an online player's value
 * through AlignmentManager, then reports the new value. Returning false makes the server send the
 * command's usage; every other path sends its own message and returns true.
 */
package me.SyneZa.alignmentSMP;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class AlignmentCommand implements CommandExecutor {

    private final AlignmentManager manager;
    private final AlignmentGUI gui;

    public AlignmentCommand(@NotNull AlignmentManager manager, @NotNull AlignmentGUI gui) {
        this.manager = manager;
        this.gui = gui;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // No arguments opens the GUI for the player who typed it.
        if (args.length == 0) {
            if (sender instanceof Player p) {
                gui.open(p);
            } else {
                sender.sendMessage(Component.text("Only players can open the Alignment GUI.", NamedTextColor.RED));
            }
            return true;
        }

        // Anything but "add <player> <amount>" shows the usage from plugin.yml.
        if (args.length != 3 || !args[0].equals("add")) {
            return false;
        }

        // The permission is checked after the form, so a malformed line from anyone gets the usage
        // rather than a permission message.
        if (!sender.hasPermission("alignment.admin")) {
            sender.sendMessage(Component.text("You don't have permission to change alignment.", NamedTextColor.RED));
            return true;
        }

        // Only the exact name of an online player matches; null means no such player is on, and
        // nothing changes.
        Player target = Bukkit.getPlayerExact(args[1]);
        if (target == null) {
            sender.sendMessage(Component.text("Player " + args[1] + " is not online.", NamedTextColor.RED));
            return true;
        }

        double amount;
        try {
            // Accepts signed, decimal and exponent forms such as -0.3 or 1e-1.
            amount = Double.parseDouble(args[2]);
        } catch (NumberFormatException e) {
            sender.sendMessage(Component.text(args[2] + " is not a number.", NamedTextColor.RED));
            return true;
        }

        // add clamps, saves and updates the XP bar and effects.
        manager.add(target, amount);
        // The value is read back after add, so a clamped result is what shows: 0.5 plus 5 prints
        // 1.00. The two decimals follow the default locale.
        sender.sendMessage(Component.text(target.getName() + "'s alignment is now " + String.format("%.2f", manager.get(target)), NamedTextColor.GREEN));
        return true;
    }
}
